/*
 * Wraps a Bigo interstitial. requestAd starts a loader with this object as listener, and
 * onAdLoaded stores the InterstitialAd and reports success. showAd attaches the interaction
 * callbacks only at show time. Impressions map to revenue, opening maps to shown, and ad errors
 * map to show failures. isAdCached needs both the base check and a stored ad.
 */
package com.velvovik.adapters.bigo

import adapterutil.AdErrorReporter
import android.app.Activity
import com.velvovik.mediation.MediationAd
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest

internal class BigoInterstitialAgent(
    placementId: String
) : MediationAd(placementId), AdLoadListener, AdInteractionListener, BigoAdHolder {

    init {
        isWaitForPayments = true
    }

    private var interstitialAd: Ad? = null

    override fun isAdCached(): Boolean = super.isAdCached() && interstitialAd != null

    override fun getLoadedAd(): Ad? = interstitialAd

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(interstitialAd)
        interstitialAd = null
    }

    override fun onDestroyMainThread(target: Any) {
        if (target is Ad) {
            target.destroy()
        }
    }

    override fun requestAd() {
        val request = InterstitialAdRequest.Builder()
            .withSlotId(placementId)
            .build()
        InterstitialAdLoader.Builder().withAdLoadListener(this)
            .withExt(AdErrorReporter.createExt())
            .build().loadAd(request)
    }

    override fun onAdLoaded(ad: Ad) {
        ad as InterstitialAd
        creativeIdentifier = ad.creativeId
        interstitialAd = ad
        onAdLoaded()
    }

    override fun onAdError(error: AdError) =
        onAdFailedToShow(if (error.code == 1003) Error(error.message) else Exception(error.message))

    override fun showAd(activity: Activity) {
        (interstitialAd as? InterstitialAd)?.apply {
            if (!isExpired) {
                // The listener is attached before show so that the open and impression callbacks
                // reach this agent.
                setAdInteractionListener(this@BigoInterstitialAgent)
                show(activity)
                return
            }
        }
        onAdNotReadyToShow()
    }

    override fun onAdImpression() = onAdRevenuePaid()

    override fun onAdOpened() = onAdShown()

    override fun onError(error: AdError) = AdErrorReporter.handleError(this, error)
}
