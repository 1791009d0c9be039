/*
 * Loads a Pangle native ad and turns it into a view for the banner mediation layer. Once
 * AdErrorReporter accepts a load, onAdLoaded schedules TaskRunnable(this, 15) on AdsExecutor with
 * a delay argument of 10. bindLoadedAd then builds a NativeAdContainer, binds it through
 * PangleNativeAdData and adds the media view. Only after the view is stored does it report the
 * load. disposeAd clears both the view and the ad.
 */
package com.velvovik.adapters.pangle

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.velvovik.mediation.MediationBannerAd
import com.velvovik.sdk.base.AdsExecutor
import com.velvovik.sdk.nativead.NativeAdContainer
import dispatch.TaskRunnable
import helpers.AdErrorReporter

internal class PangleNativeAd(slotId: String
) : MediationBannerAd(slotId), PAGNativeAdLoadListener,
    PAGNativeAdInteractionListener, PangleAdProvider {

    override var pangleAd: PangleAd? = null
    private var adView: View? = null

    override fun disposeAd() {
        super.disposeAd()
        adView = null
        pangleAd = null
    }

    override fun getView(): View? = adView

    override fun requestAd() {
        PAGNativeAd.loadAd(placementId, PAGNativeRequest(), this)
    }

    override fun onError(code: Int, message: String?) {
        AdErrorReporter.handleLoadError(this, code, message)
    }

    override fun onAdLoaded(nativeAd: PAGNativeAd?) {
        if (AdErrorReporter.handleLoadedAd(this, nativeAd)) {
            // The load is not reported here; it is reported from bindLoadedAd once the view
            // exists.
            AdsExecutor.schedule(10, TaskRunnable(this, 15))
        }
    }

    /** Builds the view of the loaded ad (task 15 of [TaskRunnable]) and reports the load. */
    fun bindLoadedAd(ad: PAGNativeAd) {
        val data = ad.nativeAdData
        val view = NativeAdContainer(context)
        PangleNativeAdData(ad, this).bindView(view)
        data.mediaView?.let { media ->
            media.parent?.let {
                (it as ViewGroup).removeView(media)
            }
            media.setBackDropVisible(true)
            view.addPrimaryViews(media)
        }

        // The view is stored before onAdLoaded so getView returns it as soon as the load is
        // reported.
        adView = view
        ad.setAdInteractionListener(this)
        onAdLoaded()
    }

    override fun onAdShowed() {}

    override fun onAdDismissed() {}
}
