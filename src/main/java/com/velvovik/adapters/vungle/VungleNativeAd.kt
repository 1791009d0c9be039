/*
 * Copies a Vungle native ad's text, rating and icon into the shared native-ad fields and supplies
 * the placeholder views. On bindView it registers the container's views with the Vungle ad for
 * interaction. release unregisters those views and drops the ad, after which bindView throws.
 */
package com.velvovik.adapters.vungle

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.NativeAdData
import com.velvovik.sdk.nativead.NativeAdContainer
import com.vungle.ads.NativeAd
import kotlin.math.roundToInt
import mediaviews.ClickTrackingView

class VungleNativeAd(ad: NativeAd) :
    NativeAdData() {

    private var nativeAd: NativeAd? = ad

    init {
        // ifEmpty maps empty strings to null, so an empty asset counts as absent.
        title = ad.adTitle.ifEmpty { null }
        body = ad.adBodyText.ifEmpty { null }
        callToAction = ad.adCallToActionText.ifEmpty { null }
        starRating = ad.adStarRating
        store = ad.adSponsoredText.ifEmpty { null }
        iconUri = ad.appIcon.ifEmpty { null }?.let { Uri.parse(it) }
        adChoicesSize = 0
    }

    override fun createMediaView(context: Context): View {
        return FrameLayout(context).apply {
            // A 20 dp square, for example 40 px at density 2.0.
            val size = (context.resources.displayMetrics.density * 20).roundToInt()
            layoutParams = ViewGroup.LayoutParams(size, size)
        }
    }

    override fun createMainImageView(context: Context): View {
        return ClickTrackingView(context)
    }

    override fun bindView(view: NativeAdContainer) {
        // Reached after release has cleared the ad.
        val ad = nativeAd ?: throw UnsupportedOperationException()

        if (!ad.canPlayAd()) throw IllegalStateException()

        // Reuses the media view's first child when it is a ClickTrackingView; otherwise a new one
        // is created.
        val interactTarget = (view.mediaView?.getChildAt(0) as? ClickTrackingView)
            ?: ClickTrackingView(view.context)

        val clickableViews = view.clickableViews.apply { add(interactTarget) }

        // Passes the adChoices container's first child when it is a FrameLayout, and the container
        // itself otherwise.
        ad.registerViewForInteraction(
            (view.adChoicesView?.getChildAt(0) as? FrameLayout) ?: view,
            interactTarget,
            view.iconView,
            clickableViews
        )
    }

    override fun release() {
        nativeAd?.unregisterView()
        nativeAd = null
    }
}
