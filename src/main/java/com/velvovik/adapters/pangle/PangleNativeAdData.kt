/*
 * Adapts a Pangle native ad to the shared NativeAdData model. init copies the title, description,
 * button text, icon URL and video flag from the SDK data. The create and bind methods hand out
 * Pangle's own views and register clicks with the owning PangleNativeAd as listener. release drops
 * the ad: createMediaView and createMainImageView then return null, and bindView throws.
 */
package com.velvovik.adapters.pangle

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.velvovik.mediation.NativeAdData
import com.velvovik.sdk.nativead.NativeAdContainer
import kotlin.math.roundToInt

internal class PangleNativeAdData(
    nativeAd: PAGNativeAd,
    listener: PangleNativeAd
) : NativeAdData() {

    private val interactionListener: PAGNativeAdInteractionListener = listener
    private var nativeAd: PAGNativeAd? = nativeAd

    init {
        val data = nativeAd.nativeAdData
        title = data.title
        body = data.description
        callToAction = data.buttonText
        // Null when the ad has no icon or no icon URL.
        iconUri = data.icon?.imageUrl?.let { Uri.parse(it) }
        adLabel = null
        // True only for the video media type; image ads leave it false.
        hasVideo = data.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo
        adChoicesSize = 0
        data.mediaView
    }

    override fun release() {
        nativeAd = null
    }

    override fun createMediaView(context: Context): View? {
        val nativeAd = nativeAd ?: return null
        // Returns Pangle's ad logo view sized 25 by 15 dp, e.g. 50 by 30 pixels at density 2.0, or
        // null when the ad is released or has no logo.
        val adLogo = nativeAd.nativeAdData?.adLogoView ?: return null
        val scale = context.resources.displayMetrics.density
        adLogo.layoutParams = FrameLayout.LayoutParams(
            (25f * scale).roundToInt(), (scale * 15f).roundToInt())
        return adLogo
    }

    override fun createMainImageView(context: Context): View? {
        return nativeAd?.nativeAdData?.mediaView
    }

    override fun bindView(view: NativeAdContainer) {
        // Binding after release throws instead of binding nothing.
        val nativeAd = nativeAd ?: throw UnsupportedOperationException()
        val allViews = view.getClickableViews()
        view.getMediaView()?.getChildAt(0)?.let {
            allViews += it
        }
        val creativeViews = ArrayList<View>()
        view.getCallToActionView()?.let {
            creativeViews.add(it)
        }
        // The call-to-action view is registered as the only creative view, and interaction events
        // go to the PangleNativeAd passed in.
        nativeAd.registerViewForInteraction(
            view, view.getClickableViews(), creativeViews, null, interactionListener
        )
    }
}
