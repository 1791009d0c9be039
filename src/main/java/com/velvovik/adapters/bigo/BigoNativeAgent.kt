/*
 * Loads a Bigo native ad and serves it through the banner interface. onAdLoaded stores the ad and
 * posts the view building to AdsExecutor. In that posted task, the ad is wrapped in
 * BigoNativeAdData and turned into a view. getView stays null until the task has run. disposeAd
 * hands the data object to destroyMainThread and clears all three fields.
 */
package com.velvovik.adapters.bigo

import adapterutil.AdErrorReporter
import android.view.View
import com.velvovik.mediation.MediationBannerAd
import com.velvovik.sdk.base.AdsExecutor
import com.velvovik.sdk.nativead.NativeAdBase
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest

internal class BigoNativeAgent(
    placementId: String
) : MediationBannerAd(placementId), BigoAdHolder, AdLoadListener, AdInteractionListener {

    init {
        isWaitForPayments = true
    }

    private var nativeData: BigoNativeAdData? = null
    private var adView: View? = null
    private var loadedAd: Ad? = null

    override fun getView(): View? = adView

    override fun getLoadedAd(): Ad? = loadedAd

    override fun disposeAd() {
        super.disposeAd()
        // The native ad is reached only through nativeData. If the posted task has not run yet,
        // nothing is handed over.
        destroyMainThread(nativeData)
        nativeData = null
        adView = null
        loadedAd = null
    }

    override fun onDestroyMainThread(target: Any) {
        if (target is NativeAdBase) {
            target.release()
        }
    }

    override fun requestAd() {
        val request = NativeAdRequest.Builder().withSlotId(placementId)
        NativeAdLoader.Builder().withAdLoadListener(this)
            .withExt(AdErrorReporter.createExt()).build().loadAd(request.build())
    }

    override fun onAdLoaded(ad: Ad) {
        // The cast throws ClassCastException if the loader delivers another Ad type.
        ad as NativeAd
        creativeIdentifier = ad.creativeId
        loadedAd = ad
        ad.setAdInteractionListener(this)

        // The view is built in a posted task, so getView stays null until it runs.
        AdsExecutor.postOnMain(10) {
            onMainOrBackground()
        }
    }

    private fun onMainOrBackground() {
        // If disposeAd has already cleared loadedAd, the task returns without building anything.
        val ad = loadedAd as? NativeAd ?: return
        val adData = BigoNativeAdData(ad)
        nativeData = adData

        // The view is built for the banner size requested from this agent.
        adView = adData.createAdView(this, size)
    }

    override fun onAdError(error: AdError) = AdErrorReporter.handleError(this, error)

    override fun onAdImpression() = onAdRevenuePaid()

    override fun onAdOpened() = Unit

    override fun onError(error: AdError) = AdErrorReporter.handleError(this, error)
}
