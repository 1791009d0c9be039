// Stand-in for the Pangle ads SDK (see ../PangleAds.kt).
package com.bytedance.sdk.openadsdk.api.interstitial

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.PangleNoFill

class PAGInterstitialRequest

interface PAGInterstitialAdLoadListener : PAGLoadListener<PAGInterstitialAd>

interface PAGInterstitialAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}

abstract class PAGInterstitialAd : PangleAd, PAGClientBidding {
    abstract fun setAdInteractionListener(listener: PAGInterstitialAdInteractionListener?)
    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun loadAd(slotId: String, request: PAGInterstitialRequest, listener: PAGInterstitialAdLoadListener) =
            PangleNoFill.answer(listener)
    }
}
