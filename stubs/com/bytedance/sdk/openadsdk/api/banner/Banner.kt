// Stand-in for the Pangle ads SDK (see ../PangleAds.kt).
package com.bytedance.sdk.openadsdk.api.banner

import android.view.View
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.PangleNoFill

class PAGBannerSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER_W_320_H_50 = PAGBannerSize(320, 50)
        @JvmField val BANNER_W_300_H_250 = PAGBannerSize(300, 250)
        @JvmField val BANNER_W_728_H_90 = PAGBannerSize(728, 90)
    }
}

class PAGBannerRequest(val size: PAGBannerSize)

interface PAGBannerAdLoadListener : PAGLoadListener<PAGBannerAd>

interface PAGBannerAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}

abstract class PAGBannerAd : PangleAd, PAGClientBidding {
    abstract val bannerView: View
    abstract fun setAdInteractionListener(listener: PAGBannerAdInteractionListener?)
    abstract fun destroy()

    companion object {
        @JvmStatic
        fun loadAd(slotId: String, request: PAGBannerRequest, listener: PAGBannerAdLoadListener) =
            PangleNoFill.answer(listener)
    }
}
