/*
 * Loads and shows a Yandex rewarded ad. onRequestMainThread starts a RewardedAdLoader with the
 * shared request configuration, onAdLoaded keeps the ad and reports success, and showAd attaches
 * this object for show events and presents the ad. Dismissal, reward and failure to show are
 * forwarded to the matching base-class calls, impressions report revenue, and disposeAd clears the
 * ad.
 */
package com.velvovik.adapters.yandex

import android.app.Activity
import com.velvovik.mediation.MediationAd
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

class YandexRewardedAd(
    placementId: String
) : MediationAd(placementId), RewardedAdEventListener, RewardedAdLoadListener {

    private var rewardedAd: RewardedAd? = null

    init {
        isWaitForPayments = true
        isShowWithoutNetwork = false
    }

    override fun isAdCached(): Boolean {
        // Cached only while a loaded ad is held; disposeAd clears it.
        return super.isAdCached() && rewardedAd != null
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        val loader = RewardedAdLoader(context)
        loader.setAdLoadListener(this)
        loader.loadAd(YandexAdHelper.createAdRequest(placementId))
    }

    override fun onAdLoaded(rewarded: RewardedAd) {
        // Kept before the load is reported so the ad is present when isAdCached or showAd is
        // called.
        rewardedAd = rewarded
        onAdLoaded()
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        YandexAdHelper.handleLoadError(this, adRequestError)
    }

    override fun showAd(activity: Activity) {
        // With no loaded ad, reports not ready and returns.
        val ad = rewardedAd ?: return onAdNotReadyToShow()
        // The event listener is attached at show time, not on load.
        ad.setAdEventListener(this)
        ad.show(activity)
    }

    override fun onAdFailedToShow(adError: AdError) {
        // The Yandex error's description is wrapped in an Exception.
        onAdFailedToShow(Exception(adError.description))
    }

    override fun onAdDismissed() {
        onAdClosed()
    }

    override fun onAdImpression(data: ImpressionData?) {
        YandexAdHelper.reportRevenue(this, data)
    }

    override fun onRewarded(reward: Reward) {
        // The reward is reported as completion; its amount and type are not passed on.
        onAdCompleted()
    }

    override fun disposeAd() {
        super.disposeAd()
        rewardedAd = null
    }
}
