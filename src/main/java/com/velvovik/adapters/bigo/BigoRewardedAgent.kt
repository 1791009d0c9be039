/*
 * Wraps a Bigo rewarded video. requestAd starts a loader with this object as listener, and
 * onAdLoaded stores the RewardVideoAd and reports success. showAd attaches the reward callbacks
 * only at show time. Impressions map to revenue, opening to shown, and the reward to completion.
 * isAdCached needs both the base check and a stored ad.
 */
package com.velvovik.adapters.bigo

import adapterutil.AdErrorReporter
import android.app.Activity
import com.velvovik.mediation.MediationAd
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.RewardAdInteractionListener
import sg.bigo.ads.api.RewardVideoAd
import sg.bigo.ads.api.RewardVideoAdLoader
import sg.bigo.ads.api.RewardVideoAdRequest

internal class BigoRewardedAgent(
    placementId: String
) : MediationAd(placementId), AdLoadListener, RewardAdInteractionListener, BigoAdHolder {

    init {
        isWaitForPayments = true
    }

    private var rewardedAd: Ad? = null

    override fun isAdCached(): Boolean = super.isAdCached() && rewardedAd != null

    override fun getLoadedAd(): Ad? = rewardedAd

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(rewardedAd)
        rewardedAd = null
    }

    override fun onDestroyMainThread(target: Any) {
        if (target is Ad) {
            target.destroy()
        }
    }

    override fun requestAd() {
        val request = RewardVideoAdRequest.Builder().withSlotId(placementId)
        RewardVideoAdLoader.Builder().withAdLoadListener(this)
            .withExt(AdErrorReporter.createExt())
            .build().loadAd(request.build())
    }

    override fun onAdLoaded(ad: Ad) {
        ad as RewardVideoAd
        creativeIdentifier = ad.creativeId
        rewardedAd = ad
        onAdLoaded()
    }

    override fun onAdError(error: AdError) =
        onAdFailedToShow(if (error.code == 1003) Error(error.message) else Exception(error.message))

    override fun showAd(activity: Activity) {
        (rewardedAd as? RewardVideoAd)?.apply {
            if (!isExpired) {
                // The listener is attached before show so that the open, impression and reward
                // callbacks reach this agent.
                setAdInteractionListener(this@BigoRewardedAgent)
                show(activity)
                return
            }
        }
        onAdNotReadyToShow()
    }

    override fun onAdImpression() = onAdRevenuePaid()

    override fun onAdOpened() = onAdShown()

    /**
     * The reward callback is reported to the mediation as completion.
     */
    override fun onAdRewarded() = onAdCompleted()

    override fun onError(error: AdError) = AdErrorReporter.handleError(this, error)
}
