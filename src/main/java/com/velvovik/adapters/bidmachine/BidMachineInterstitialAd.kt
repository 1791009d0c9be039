/*
 * Adapts a BidMachine interstitial to the mediation ad lifecycle. requestAd creates an
 * InterstitialAd and loads it with the request won at bidding. showAd displays the ad while it is
 * still valid, and the listener callbacks map to the base hooks for load, failure, show, click and
 * close. disposeAd destroys the ad and clears the field, so a later showAd reports not ready.
 */
package com.velvovik.adapters.bidmachine

import android.app.Activity
import com.velvovik.mediation.MediationAd
import errors.AdErrorReporter
import io.bidmachine.interstitial.InterstitialAd
import io.bidmachine.interstitial.InterstitialListener
import io.bidmachine.interstitial.InterstitialRequest
import io.bidmachine.utils.BMError

internal class BidMachineInterstitialAd(
    id: String,
    val request: InterstitialRequest
) : MediationAd(id), InterstitialListener {

    var interstitialAd: InterstitialAd? = null

    override fun requestAd() {
        interstitialAd = InterstitialAd(context.applicationContext).apply {
            setListener(this@BidMachineInterstitialAd)
            load(request)
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun showAd(activity: Activity) {
        val ad = interstitialAd
        // The ad is shown only if it exists and has not expired; otherwise not ready is reported
        // and show is never called.
        if (ad != null && !ad.isExpired) {
            ad.show()
        } else {
            onAdNotReadyToShow()
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // creativeIdentifier stays null when no auction result is attached.
        creativeIdentifier = ad.auctionResult?.creativeId
        onAdLoaded()
    }

    override fun onAdLoadFailed(ad: InterstitialAd, error: BMError) =
        AdErrorReporter.reportLoadError(this, error)

    override fun onAdShowFailed(ad: InterstitialAd, error: BMError) =
        AdErrorReporter.reportShowError(this, error)

    override fun onAdExpired(ad: InterstitialAd) =
        onAdFailedToLoad(1001)

    /**
     * The SDK impression callback, not the show() call, marks the ad as shown.
     */
    override fun onAdImpression(ad: InterstitialAd) = onAdShown()

    override fun onAdClicked(ad: InterstitialAd) = onAdClicked()

    override fun onAdClosed(ad: InterstitialAd, finished: Boolean) = onAdClosed()
}
