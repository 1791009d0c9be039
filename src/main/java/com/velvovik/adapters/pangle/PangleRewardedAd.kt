/*
 * Loads and shows a Pangle rewarded ad through the mediation ad lifecycle. requestAd loads with
 * this object as listener, and onError and onAdLoaded go through AdErrorReporter. A load is
 * reported only when handleLoadedAd returns true. showAd attaches this object as interaction
 * listener just before showing, so show, dismiss and reward callbacks become onAdShown, onAdClosed
 * and onAdCompleted.
 */
package com.velvovik.adapters.pangle

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.velvovik.mediation.MediationAd
import helpers.AdErrorReporter

internal class PangleRewardedAd(slotId: String
) : MediationAd(slotId), PAGRewardedAdLoadListener,
    PAGRewardedAdInteractionListener, PangleAdProvider {

    override var pangleAd: PangleAd? = null

    /**
     * Cached only while a Pangle ad is stored, in addition to the base check.
     */
    override fun isAdCached(): Boolean = super.isAdCached() && pangleAd != null

    override fun disposeAd() {
        super.disposeAd()
        pangleAd = null
    }

    override fun requestAd() {
        val request = PAGRewardedRequest()
        PAGRewardedAd.loadAd(
            placementId,
            request,
            this
        )
    }

    override fun showAd(activity: Activity) {
        val ad = pangleAd as? PAGRewardedAd
        // A missing ad, or one of another type, is reported as not ready instead of shown.
        if (ad == null) {
            onAdNotReadyToShow()
        } else {
            ad.setAdInteractionListener(this)
            ad.show(activity)
        }
    }

    override fun onError(code: Int, message: String?) {
        AdErrorReporter.handleLoadError(this, code, message)
    }

    override fun onAdLoaded(ad: PAGRewardedAd?) {
        if (AdErrorReporter.handleLoadedAd(this, ad)) {
            onAdLoaded()
        }
    }

    override fun onAdShowed() {
        onAdShown()
    }

    override fun onAdDismissed() {
        onAdClosed()
    }

    /**
     * The reward item is not read; any earned reward counts as completion.
     */
    override fun onUserEarnedReward(item: PAGRewardItem?) {
        onAdCompleted()
    }

    /**
     * A failed reward is not passed on, so no completion is reported for it.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String?) {}

}
