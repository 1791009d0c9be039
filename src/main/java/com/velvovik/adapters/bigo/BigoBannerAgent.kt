/*
 * Wraps a Bigo banner as a mediation banner. requestAd builds a request sized to the slot and
 * starts a loader with this object as load listener. onAdLoaded stores the BannerAd and its view
 * and reports success, and impressions become revenue events. The stored ad and view back getView,
 * getLoadedAd, resume and disposeAd, so they are null before a successful load and after disposal.
 */
package com.velvovik.adapters.bigo

import adapterutil.AdErrorReporter
import android.view.View
import com.velvovik.mediation.MediationBannerAd
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.AdSize
import sg.bigo.ads.api.BannerAd
import sg.bigo.ads.api.BannerAdLoader
import sg.bigo.ads.api.BannerAdRequest

internal class BigoBannerAgent(
    placementId: String
) : MediationBannerAd(placementId), BigoAdHolder, AdLoadListener, AdInteractionListener {

    init {
        isWaitForPayments = true
    }

    private var bannerAd: Ad? = null
    private var adView: View? = null

    override fun getView(): View? = adView

    override fun getLoadedAd(): Ad? = bannerAd

    override fun disposeAd() {
        super.disposeAd()
        // The ad is handed to destroyMainThread before the fields are cleared, so later getView
        // and getLoadedAd calls return null.
        destroyMainThread(bannerAd)
        bannerAd = null
        adView = null
    }

    override fun onDestroyMainThread(target: Any) {
        if (target is Ad) {
            target.destroy()
        }
    }

    override fun resume() {
        bannerAd?.apply {
            // An expired ad found on resume is reported as a load failure. The stored ad is not
            // cleared here.
            if (isExpired) {
                onAdFailedToLoad("Ad is expired", 1001)
            }
        }
    }

    override fun requestAd() {
        val request = BannerAdRequest.Builder().withSlotId(placementId)
        // Pick the largest Bigo size that fits into the requested height
        request.withAdSizes(
            when {
                // The checks run from largest to smallest. A height between the LARGE_BANNER and
                // MEDIUM_RECTANGLE heights gets LARGE_BANNER. Any smaller height, zero included,
                // falls through to BANNER.
                size.height >= AdSize.MEDIUM_RECTANGLE.height -> AdSize.MEDIUM_RECTANGLE
                size.height >= AdSize.LARGE_BANNER.height -> AdSize.LARGE_BANNER
                else -> AdSize.BANNER
            }
        )
        BannerAdLoader.Builder().withAdLoadListener(this)
            .withExt(AdErrorReporter.createExt()).build().loadAd(request.build())
    }

    override fun onAdLoaded(ad: Ad) {
        // The cast throws ClassCastException if the loader delivers another Ad type.
        ad as BannerAd
        val view = ad.adView().apply {
            // Layout params are set before the view is stored, so getView always hands out a view
            // that already has params.
            layoutParams = createLayoutParams()
        }
        creativeIdentifier = ad.creativeId
        bannerAd = ad
        adView = view
        ad.setAdInteractionListener(this)
        onAdLoaded()
    }

    override fun onAdError(error: AdError) = AdErrorReporter.handleError(this, error)

    /**
     * Revenue is reported when an impression happens, not when the ad loads.
     */
    override fun onAdImpression() = onAdRevenuePaid()

    override fun onAdOpened() = Unit

    override fun onError(error: AdError) = AdErrorReporter.handleError(this, error)
}
