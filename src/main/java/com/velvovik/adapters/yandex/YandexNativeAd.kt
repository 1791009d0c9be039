/*
 * Turns a loaded Yandex native ad into the shared native-ad data. The constructor copies the text
 * assets, turns the icon and image bitmaps into drawables, and derives the video and aspect-ratio
 * fields from the media asset or the main image. The create methods supply a feedback ImageView
 * and a Yandex MediaView when the assets call for them, and bindView builds a NativeAdViewBinder
 * over the container's views and binds the ad. release drops the event listener and the ad, after
 * which bindView throws.
 */
package com.velvovik.adapters.yandex

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.NativeAdData
import com.velvovik.sdk.nativead.NativeAdContainer
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import kotlin.math.roundToInt

class YandexNativeAd(
    ad: NativeAd,
    context: Context
) : NativeAdData() {

    private var nativeAd: NativeAd? = ad

    init {
        val adAssets = ad.adAssets
        title = adAssets.title
        store = adAssets.sponsored
        advertiser = adAssets.domain
        adLabel = adAssets.age
        callToAction = adAssets.callToAction
        price = adAssets.price
        // A warning takes the body's place when present; bindView relies on this to choose between
        // the warning view and the body view.
        body = adAssets.warning ?: adAssets.body

        adAssets.icon?.let {
            icon = BitmapDrawable(context.resources, it.bitmap)
        }

        adAssets.image?.let {
            mainImage = BitmapDrawable(context.resources, it.bitmap)
        }

        val media = adAssets.media
        if (media != null) {
            hasVideo = true
            val aspectRatio = media.aspectRatio
            mediaAspectRatio = aspectRatio
            // With media, the size follows from its aspect ratio; for example, a ratio of 1.5
            // gives 300 / 1.5 = 200.
            adChoicesSize = (300 / aspectRatio).roundToInt()
        } else {
            adChoicesSize = 0
            hasVideo = false
            mainImage?.let {
                // Without media, the ratio comes from the image's own size; for example, 1200 by
                // 600 gives 2.0.
                mediaAspectRatio = it.intrinsicWidth.toFloat() / it.intrinsicHeight.toFloat()
            }
        }

        starRating = adAssets.rating?.toDouble()
        reviewCount = adAssets.reviewCount
    }

    override fun createMediaView(context: Context): View? {
        // Built only when the ad offers feedback; the view is 15 dp wide and 20 dp tall.
        if (nativeAd?.adAssets?.isFeedbackAvailable == true) {
            return ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                val density = context.resources.displayMetrics.density
                layoutParams = FrameLayout.LayoutParams(
                    (15 * density).roundToInt(), (density * 20).roundToInt())
            }
        }
        return null
    }

    override fun createMainImageView(context: Context): View? {
        // A MediaView is offered only when there is video or a main image to show.
        return if (hasVideo || mainImage != null) MediaView(context) else null
    }

    override fun bindView(view: NativeAdContainer) {
        val ad = nativeAd ?: throw UnsupportedOperationException()

        val adView = NativeAdView(view.context)
        // The Yandex NativeAdView is attached to the container before binding.
        view.attachAdView(adView)

        val builder = NativeAdViewBinder.Builder(adView)
            .setIconView(view.iconView)
            .setTitleView(view.headlineView)
            .setDomainView(view.storeView)
            .setCallToActionView(view.callToActionView)
            .setPriceView(view.priceView)
            .setSponsoredView(view.advertiserView)
            .setAgeView(view.adLabelView)

        (view.mediaView?.getChildAt(0) as? MediaView)?.apply {
            // The media container's first child is used only when it is a Yandex MediaView.
            builder.setMediaView(this)
        }

        (view.adChoicesView?.getChildAt(0) as? ImageView)?.apply {
            // The adChoices container's first child becomes the feedback view when it is an
            // ImageView.
            builder.setFeedbackView(this)
        }

        view.bodyView?.apply {
            // Text equal to the warning means the body field was filled from it, so the view is
            // bound as the warning view.
            if (text == ad.adAssets.warning) {
                builder.setWarningView(this)
            } else {
                builder.setBodyView(this)
            }
        }

        builder.setReviewCountView(view.reviewCountView)

        ad.bindNativeAd(builder.build())

        // Made visible only after bindNativeAd returns.
        adView.visibility = View.VISIBLE
    }

    override fun release() {
        nativeAd?.setNativeAdEventListener(null)
        nativeAd = null
    }
}
