// Stand-in for the Pangle ads SDK (see ../PangleAds.kt).
package com.bytedance.sdk.openadsdk.api.nativeAd

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.PangleNoFill

class PAGNativeRequest

class PAGImageItem(val imageUrl: String?)

class PAGMediaView(context: Context) : FrameLayout(context) {
    fun setBackDropVisible(visible: Boolean) {}
}

abstract class PAGNativeAdData {
    enum class PAGNativeMediaType { PAGNativeMediaTypeImage, PAGNativeMediaTypeVideo }

    abstract val title: String?
    abstract val description: String?
    abstract val buttonText: String?
    abstract val icon: PAGImageItem?
    abstract val mediaType: PAGNativeMediaType
    abstract val mediaView: PAGMediaView?
    abstract val adLogoView: View?
}

interface PAGNativeAdLoadListener : PAGLoadListener<PAGNativeAd>

interface PAGNativeAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}

abstract class PAGNativeAd : PangleAd, PAGClientBidding {
    abstract val nativeAdData: PAGNativeAdData
    abstract fun setAdInteractionListener(listener: PAGNativeAdInteractionListener?)
    abstract fun registerViewForInteraction(container: ViewGroup, clickViews: List<View>,
                                            creativeViews: List<View>, dislikeView: View?,
                                            listener: PAGNativeAdInteractionListener?)

    companion object {
        @JvmStatic
        fun loadAd(slotId: String, request: PAGNativeRequest, listener: PAGNativeAdLoadListener) =
            PangleNoFill.answer(listener)
    }
}
