// Stand-in for the Yandex Mobile Ads SDK, which is not served: only the members the mediation adapters
// call. It serves no ads: every load answers "no fill" through the listener.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class NativeAdImage(val bitmap: Bitmap)

class NativeAdMedia(val aspectRatio: Float)

class NativeAdAssets {
    val title: String? = null
    val sponsored: String? = null
    val domain: String? = null
    val age: String? = null
    val callToAction: String? = null
    val price: String? = null
    val warning: String? = null
    val body: String? = null
    val icon: NativeAdImage? = null
    val image: NativeAdImage? = null
    val media: NativeAdMedia? = null
    val rating: Float? = null
    val reviewCount: String? = null
    val isFeedbackAvailable = false
}

interface NativeAdEventListener {
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(data: ImpressionData?)
}

interface NativeAdLoadListener {
    fun onAdLoaded(nativeAd: NativeAd)
    fun onAdFailedToLoad(adRequestError: AdRequestError)
}

class NativeAd internal constructor() {
    val adAssets = NativeAdAssets()

    fun setNativeAdEventListener(listener: NativeAdEventListener?) {}

    fun bindNativeAd(binder: NativeAdViewBinder) {}
}

class MediaView(context: Context) : FrameLayout(context)

class NativeAdView(context: Context) : FrameLayout(context)

class NativeAdViewBinder private constructor(val adView: NativeAdView) {
    class Builder(private val adView: NativeAdView) {
        fun setIconView(view: ImageView?) = this
        fun setTitleView(view: TextView?) = this
        fun setDomainView(view: TextView?) = this
        fun setCallToActionView(view: TextView?) = this
        fun setPriceView(view: TextView?) = this
        fun setSponsoredView(view: TextView?) = this
        fun setAgeView(view: TextView?) = this
        fun setMediaView(view: MediaView?) = this
        fun setFeedbackView(view: ImageView?) = this
        fun setWarningView(view: TextView?) = this
        fun setBodyView(view: TextView?) = this
        fun setReviewCountView(view: TextView?) = this
        fun build() = NativeAdViewBinder(adView)
    }
}

class NativeAdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun setShouldLoadImagesAutomatically(load: Boolean) = this
        fun build() = NativeAdRequestConfiguration(adUnitId)
    }
}

class NativeAdLoader(context: Context) {
    private var listener: NativeAdLoadListener? = null

    fun setNativeAdLoadListener(listener: NativeAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: NativeAdRequestConfiguration) {
        AdRequestError.post { listener?.onAdFailedToLoad(AdRequestError.noFill()) }
    }
}
