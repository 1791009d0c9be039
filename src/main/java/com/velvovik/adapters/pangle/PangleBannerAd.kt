/*
 * Loads a Pangle banner for a slot and exposes its view to the mediation banner layer. requestAd
 * chooses a size from sizeId and passes this object as load listener, so the SDK answers through
 * onError or onAdLoaded. A banner that AdErrorReporter.handleLoadedAd accepts gets this object as
 * its interaction listener and is then reported loaded. disposeAd hands the stored ad to
 * destroyMainThread, whose onDestroyMainThread override destroys it.
 */
package com.velvovik.adapters.pangle

import android.view.View
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.velvovik.mediation.MediationBannerAd
import helpers.AdErrorReporter

internal class PangleBannerAd(slotId: String
) : MediationBannerAd(slotId), PAGBannerAdLoadListener,
    PAGBannerAdInteractionListener, PangleAdProvider {

    override var pangleAd: PangleAd? = null

    override fun disposeAd() {
        super.disposeAd()
        // The ad is passed on before the field is cleared, since afterwards no reference to
        // destroy remains.
        destroyMainThread(pangleAd)
        pangleAd = null
    }

    /**
     * Null when no ad is stored or the stored ad is not a PAGBannerAd.
     */
    override fun getView(): View? = (pangleAd as? PAGBannerAd)?.bannerView

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        (target as? PAGBannerAd)?.destroy()
    }

    override fun onError(code: Int, message: String?) {
        AdErrorReporter.handleLoadError(this, code, message)
    }

    override fun onAdLoaded(banner: PAGBannerAd?) {
        if (AdErrorReporter.handleLoadedAd(this, banner)) {
            banner?.setAdInteractionListener(this)
            onAdLoaded()
        }
    }

    override fun requestAd() {
        // sizeId 1 gives 728x90, 2 gives 300x250, and any other value, 0 included, falls back to
        // 320x50.
        val bannerSize = when (sizeId) {
            1 -> PAGBannerSize.BANNER_W_728_H_90
            2 -> PAGBannerSize.BANNER_W_300_H_250
            else -> PAGBannerSize.BANNER_W_320_H_50
        }
        PAGBannerAd.loadAd(
            placementId,
            PAGBannerRequest(bannerSize),
            this
        )
    }

    override fun onAdShowed() {}
    override fun onAdDismissed() {}
}
