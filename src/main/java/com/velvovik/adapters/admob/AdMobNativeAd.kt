/*
 * Wraps an AdMob NativeAd as NativeAdData. The constructor copies the text, icon, rating and media
 * fields. When there is no media content, it falls back to the first image and derives the aspect
 * ratio from its size. createMediaView and createMainImageView build views for a
 * NativeAdContainer, and bindView registers that container's asset views with a NativeAdView.
 * release destroys the wrapped ad; after that, bindView throws.
 */
package com.velvovik.adapters.admob

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.NativeAdData
import com.velvovik.sdk.nativead.NativeAdContainer
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.math.roundToInt

class AdMobNativeAd(nativeAd: NativeAd): NativeAdData() {

    /**
     * Nullable so release can drop the ad; later calls check it before use.
     */
    private var nativeAd: NativeAd? = nativeAd
    init {
        title = nativeAd.headline
        body = nativeAd.body
        callToAction = nativeAd.callToAction
        icon = nativeAd.icon?.drawable
        iconUri = nativeAd.icon?.uri
        starRating = nativeAd.starRating
        advertiser = nativeAd.advertiser
        store = nativeAd.store
        price = nativeAd.price
        adLabel = "Ad"
        val media: MediaContent? = nativeAd.mediaContent
        // With media content, the ratio and video flag come from it; otherwise the first image, if
        // any, supplies both the image and its URI.
        if (media != null) {
            mediaAspectRatio = media.aspectRatio
            hasVideo = media.hasVideoContent()
            mainImage = media.mainImage
        } else {
            val image = nativeAd.images.firstOrNull()
            if (image != null) {
                mainImage = image.drawable
                mainImageUri = image.uri
            }
            val drawable = mainImage
            if (drawable != null) {
                // Ratio is width over height, for example 1200x628 gives about 1.91.
                mediaAspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
            }
        }

        // 120 when the media holds video, otherwise 0.
        adChoicesSize = if (hasVideo) 120 else 0
    }

    override fun release() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun createMediaView(context: Context): View? {
        // Returns an AdChoicesView 20 dp square; at density 2.75 that is 55 px.
        return AdChoicesView(context).apply {
            val sizeDp = (context.resources.displayMetrics.density * 20F).roundToInt()
            layoutParams = FrameLayout.LayoutParams(sizeDp, sizeDp)
        }
    }

    override fun createMainImageView(context: Context): View? {
        // A MediaView is used when media content exists; otherwise the base image view is used.
        val content = nativeAd?.mediaContent
        if (content != null) {
            val view = MediaView(context)
            view.mediaContent = content
            return view
        }
        return super.createMainImageView(context)
    }

    override fun bindView(view: NativeAdContainer) {
        // Throws after release, because the wrapped ad is gone.
        val nativeAd = nativeAd ?: throw UnsupportedOperationException()

        // The NativeAdView is attached to the container, and only asset views the container
        // actually has are registered on it.
        val view2 = NativeAdView(view.context)
        view.attachAdView(view2)

        if (view.getHeadlineView() != null) {
            view2.headlineView = view.getHeadlineView()
        }
        if (view.getBodyView() != null) {
            view2.bodyView = view.getBodyView()
        }
        if (view.getCallToActionView() != null) {
            view2.callToActionView = view.getCallToActionView()
        }
        if (view.getIconView() != null) {
            view2.iconView = view.getIconView()
        }
        if (view.getAdvertiserView() != null) {
            view2.advertiserView = view.getAdvertiserView()
        }
        if (view.getStoreView() != null) {
            view2.storeView = view.getStoreView()
        }
        if (view.getPriceView() != null) {
            view2.priceView = view.getPriceView()
        }
        if (view.getStarRatingView() != null) {
            view2.starRatingView = view.getStarRatingView()
        }
        // Only the first child is checked, and it is registered only if it is an AdChoicesView.
        view.getAdChoicesView()?.getChildAt(0)?.let { view3 ->
            if (view3 is AdChoicesView) {
                view2.adChoicesView = view3
            }
        }
        // The first media child is registered as a MediaView or as an ImageView; any other type is
        // ignored.
        view.getMediaView()?.getChildAt(0)?.let { content ->
            if (content is MediaView) {
                view2.mediaView = content
            } else if (content is ImageView) {
                view2.imageView = content
            }
        }

        // The ad is assigned last, after every asset view is registered on the NativeAdView.
        view2.nativeAd = nativeAd
    }
}
