/*
 * Loads AdMob native ads and exposes them as a banner view. onRequestMainThread builds muted-video
 * and AdChoices options and starts an AdLoader. The loader reports through the shared
 * AdMobNativeListener, which wraps each NativeAd and returns it via onNativeAdLoaded. That method
 * renders the ad into a view and keeps the ad only if a view was produced. disposeAd releases the
 * kept ad on the main thread and clears the view.
 */
package com.velvovik.adapters.admob

import android.view.View
import com.velvovik.mediation.MediationBannerAd
import com.velvovik.sdk.nativead.NativeAdBase
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdMobNativeAgent(placementId: String) : MediationBannerAd(placementId) {

    private var view: View? = null
    private var nativeAd: AdMobNativeAd? = null

    /**
     * A single listener serves every load this agent starts; its agent is this object.
     */
    private val listener = AdMobNativeListener(this)

    init {
        isWaitForPayments = !AdMobHelper.isPaidEventDisabled(this)
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(nativeAd)
        nativeAd = null
        view = null
    }

    override fun getView(): View? {
        return view
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is AdMobNativeAd) {
            target.release()
        }
    }

    override fun onNativeAdLoaded(ad: NativeAdBase) {
        ad as AdMobNativeAd

        // If no view is created, the ad is not kept, so disposeAd has nothing to release for it.
        view = ad.createAdView(this, size)
        if (view != null) {
            nativeAd = ad
        }
    }

    override fun onRequestMainThread() {
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .setRequestMultipleImages(sizeId == 2)
            .build()

        AdLoader.Builder(listener.agent.context, placementId)
            .withNativeAdOptions(nativeAdOptions)
            .forNativeAd(listener)
            .withAdListener(listener)
            .build()
            .loadAd(AdMobHelper.createRequest(this).build() as AdRequest)
    }

    override fun requestAd() {
        requestMainThread()
    }
}
