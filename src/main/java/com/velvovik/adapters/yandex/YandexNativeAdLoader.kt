/*
 * Loads a Yandex native ad for a banner placement. onRequestMainThread starts a NativeAdLoader
 * with automatic image loading. onAdLoaded registers this object for the ad's events, then wraps
 * the ad in a YandexNativeAd on the main thread before reporting it. Impressions report revenue,
 * and load failures go through the shared error mapping.
 */
package com.velvovik.adapters.yandex

import android.view.View
import com.velvovik.mediation.MediationBannerAd
import com.velvovik.sdk.base.AdsExecutor
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration

class YandexNativeAdLoader(
    placement: String
) : MediationBannerAd(placement), NativeAdLoadListener, NativeAdEventListener {

    private var view: View? = null

    override fun getView(): View? = view

    init {
        isWaitForPayments = true
    }

    override fun onRequestMainThread() {
        val requestConfig = NativeAdRequestConfiguration.Builder(placementId)
            .setShouldLoadImagesAutomatically(true)
            .build()
        // The loader is local; its results come back through this object as listener.
        val loader = NativeAdLoader(context)
        loader.setNativeAdLoadListener(this)
        loader.loadAd(requestConfig)
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        // Set before posting so impression callbacks reach this object from the start.
        nativeAd.setNativeAdEventListener(this)
        // Captured here so the posted task uses the same context as the request.
        val context = context
        AdsExecutor.postOnMain(10) {
            // The wrapper, which turns the asset bitmaps into drawables, is built inside the
            // posted task.
            val data = YandexNativeAd(nativeAd, context)
            onNativeAdLoaded(data)
        }
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        YandexAdHelper.handleLoadError(this, adRequestError)
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun onImpression(data: ImpressionData?) {
        YandexAdHelper.reportRevenue(this, data)
    }

    override fun disposeAd() {
        super.disposeAd()
        view = null
    }

    override fun requestAd() {
        requestMainThread()
    }
}
