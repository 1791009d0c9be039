/*
 * Wraps a BidMachine banner view as a mediation banner ad. requestAd builds and loads a BannerView
 * from the request won at bidding, and the view's listener callbacks go to the base class hooks
 * for load, failure, revenue and click. disposeAd destroys the view and clears the field, so
 * getView returns null after it.
 */
package com.velvovik.adapters.bidmachine

import android.view.View
import errors.AdErrorReporter
import com.velvovik.mediation.MediationBannerAd
import io.bidmachine.banner.BannerListener
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerView
import io.bidmachine.utils.BMError

internal class BidMachineBannerAd(
    id: String,
    val request: BannerRequest
) : MediationBannerAd(id), BannerListener {

    init {
        // Set in init, so it already holds when requestAd runs.
        isWaitForPayments = true
    }

    var bannerView: BannerView? = null

    override fun getView(): View? = bannerView

    override fun requestAd() {
        bannerView = BannerView(context.applicationContext).apply {
            layoutParams = createLayoutParams()
            // The listener is attached before load, so no load callback can arrive unheard.
            setListener(this@BidMachineBannerAd)
            load(request)
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        bannerView?.destroy()
        bannerView = null
    }

    override fun onAdLoaded(ad: BannerView) {
        // creativeIdentifier stays null when the view carries no auction result.
        creativeIdentifier = ad.auctionResult?.creativeId
        onAdLoaded()
    }

    override fun onAdLoadFailed(ad: BannerView, error: BMError) =
        AdErrorReporter.reportLoadError(this, error)

    override fun onAdShowFailed(ad: BannerView, error: BMError) =
        AdErrorReporter.reportLoadError(this, error)

    override fun onAdExpired(ad: BannerView) =
        onAdFailedToLoad(1001)

    /**
     * An impression is reported as paid revenue, not as a show event.
     */
    override fun onAdImpression(ad: BannerView) =
        onAdRevenuePaid()

    override fun onAdClicked(ad: BannerView) =
        onAdClicked()
}
