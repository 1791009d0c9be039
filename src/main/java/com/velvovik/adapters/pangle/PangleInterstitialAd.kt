/*
 * Loads and shows a Pangle interstitial through the mediation ad lifecycle. requestAd loads with
 * this object as listener. onError and onAdLoaded go through AdErrorReporter, and a load is
 * reported only when handleLoadedAd returns true. showAd attaches this object as interaction
 * listener just before showing, so the shown and dismissed callbacks become onAdShown and
 * onAdClosed. The ad counts as cached only while a Pangle ad is stored.
 */
package com.velvovik.adapters.pangle

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.velvovik.mediation.MediationAd
import helpers.AdErrorReporter

internal class PangleInterstitialAd(slotId: String
) : MediationAd(slotId), PAGInterstitialAdLoadListener,
    PAGInterstitialAdInteractionListener, PangleAdProvider {

    override var pangleAd: PangleAd? = null

    override fun isAdCached(): Boolean = super.isAdCached() && pangleAd != null

    override fun disposeAd() {
        super.disposeAd()
        pangleAd = null
    }

    override fun requestAd() {
        PAGInterstitialAd.loadAd(
            placementId,
            PAGInterstitialRequest(),
            this
        )
    }

    override fun showAd(activity: Activity) {
        val ad = pangleAd as? PAGInterstitialAd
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

    override fun onAdLoaded(ad: PAGInterstitialAd?) {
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
}
