/*
 * Loads and shows an AdMob interstitial. onRequestMainThread starts an AdManagerInterstitialAd
 * load and, on success, stores the ad before calling onAdLoaded, so isAdCached is true when the
 * agent is told. showAd attaches a fresh AdMobFullScreenListener as both content and paid
 * callback, then shows the ad. disposeAd detaches that callback and drops the ad.
 */
package com.velvovik.adapters.admob

import android.app.Activity
import com.velvovik.internal.services.AppContext
import com.velvovik.mediation.MediationAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class AdMobInterstitialAgent(placementId: String) : MediationAd(placementId) {

    private var ad: AdManagerInterstitialAd? = null
    private var fullScreenCallback: AdMobFullScreenListener? = null

    init {
        // Unlike the banner, this agent always waits for payment callbacks.
        isWaitForPayments = true
    }

    override fun disposeAd() {
        super.disposeAd()
        fullScreenCallback = null
        // Detaches the callback so the disposed ad no longer reports to this agent.
        ad?.fullScreenContentCallback = null
        ad = null
    }

    override fun isAdCached(): Boolean {
        // Both the base state and a loaded ad object are needed to count as cached.
        return super.isAdCached() && ad != null
    }

    override fun onRequestMainThread() {
        AdManagerInterstitialAd.load(
            context,
            placementId,
            AdMobHelper.createRequest(this).build(),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    AdMobHelper.onAdFailedToLoad(this@AdMobInterstitialAgent, error)
                }

                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    this@AdMobInterstitialAgent.ad = ad
                    creativeIdentifier = ad.responseInfo.responseId
                    this@AdMobInterstitialAgent.onAdLoaded()
                }
            }
        )
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun showAd(activity: Activity) {
        // The field is copied to a local so the null check and the calls below use the same
        // instance.
        val ad = ad
        if (ad == null) {
            onAdNotReadyToShow()
            return
        }
        // A new listener is made for each show, and the field keeps a reference to it while the ad
        // is in use.
        val callback = AdMobFullScreenListener(this).also {
            fullScreenCallback = it
        }
        ad.fullScreenContentCallback = callback
        ad.onPaidEventListener = callback
        ad.show(activity)
    }
}
