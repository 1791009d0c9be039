// Stand-in for the Bigo Ads SDK, which is not served: only the members the mediation adapters call.
// It serves no ads: every load answers "no fill" through the load listener.
package sg.bigo.ads.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

class AdError(val code: Int, val message: String) {
    companion object {
        const val ERROR_CODE_NO_FILL = 1001
    }
}

class AdBid(val price: Double) {
    fun notifyWin(price: Double, winner: String?) {}
    fun notifyLoss(price: Double, winner: String?, reason: Int) {}
}

interface Ad {
    val isExpired: Boolean
    val creativeId: String?
    val bid: AdBid?
    fun setAdInteractionListener(listener: AdInteractionListener?)
    fun destroy()
}

interface AdInteractionListener {
    fun onAdError(error: AdError)
    fun onAdImpression()
    fun onAdClicked()
    fun onAdOpened()
    fun onAdClosed()
}

interface RewardAdInteractionListener : AdInteractionListener {
    fun onAdRewarded()
}

interface AdLoadListener {
    fun onAdLoaded(ad: Ad)
    fun onError(error: AdError)
}

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LARGE_BANNER = AdSize(320, 100)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}

interface BannerAd : Ad {
    fun adView(): View
}

interface InterstitialAd : Ad {
    fun show(activity: Activity)
}

interface RewardVideoAd : Ad {
    fun show(activity: Activity)
}

interface NativeAd : Ad {
    enum class CreativeType { UNKNOWN, IMAGE, VIDEO }

    val title: String?
    val description: String?
    val callToAction: String?
    val warning: String
    val advertiser: String
    val creativeType: CreativeType
    fun hasIcon(): Boolean
    fun registerViewForInteraction(container: ViewGroup, mediaView: MediaView?, iconView: ImageView?,
                                   optionsView: AdOptionsView?, clickableViews: List<View>)
}

class MediaView(context: Context) : FrameLayout(context)

class AdOptionsView(context: Context) : FrameLayout(context)

/** A request of a slot; [Builder] collects the slot and the sizes. */
open class AdRequest internal constructor(val slotId: String?)

class BannerAdRequest internal constructor(slotId: String?) : AdRequest(slotId) {
    class Builder {
        private var slotId: String? = null
        fun withSlotId(id: String?) = apply { slotId = id }
        fun withAdSizes(vararg sizes: AdSize) = this
        fun build() = BannerAdRequest(slotId)
    }
}

class InterstitialAdRequest internal constructor(slotId: String?) : AdRequest(slotId) {
    class Builder {
        private var slotId: String? = null
        fun withSlotId(id: String?) = apply { slotId = id }
        fun build() = InterstitialAdRequest(slotId)
    }
}

class RewardVideoAdRequest internal constructor(slotId: String?) : AdRequest(slotId) {
    class Builder {
        private var slotId: String? = null
        fun withSlotId(id: String?) = apply { slotId = id }
        fun build() = RewardVideoAdRequest(slotId)
    }
}

class NativeAdRequest internal constructor(slotId: String?) : AdRequest(slotId) {
    class Builder {
        private var slotId: String? = null
        fun withSlotId(id: String?) = apply { slotId = id }
        fun build() = NativeAdRequest(slotId)
    }
}

/** Loads the ad of a request; the stand-in has none to give. */
open class AdLoader<R : AdRequest> internal constructor(private val listener: AdLoadListener?) {
    fun loadAd(request: R) {
        Handler(Looper.getMainLooper()).post {
            listener?.onError(AdError(AdError.ERROR_CODE_NO_FILL, "No fill"))
        }
    }

    abstract class Builder<L> {
        protected var listener: AdLoadListener? = null
        fun withAdLoadListener(listener: AdLoadListener?) = apply { this.listener = listener }
        fun withExt(ext: String?) = this
        abstract fun build(): L
    }
}

class BannerAdLoader private constructor(listener: AdLoadListener?) : AdLoader<BannerAdRequest>(listener) {
    class Builder : AdLoader.Builder<BannerAdLoader>() {
        override fun build() = BannerAdLoader(listener)
    }
}

class InterstitialAdLoader private constructor(listener: AdLoadListener?) : AdLoader<InterstitialAdRequest>(listener) {
    class Builder : AdLoader.Builder<InterstitialAdLoader>() {
        override fun build() = InterstitialAdLoader(listener)
    }
}

class RewardVideoAdLoader private constructor(listener: AdLoadListener?) : AdLoader<RewardVideoAdRequest>(listener) {
    class Builder : AdLoader.Builder<RewardVideoAdLoader>() {
        override fun build() = RewardVideoAdLoader(listener)
    }
}

class NativeAdLoader private constructor(listener: AdLoadListener?) : AdLoader<NativeAdRequest>(listener) {
    class Builder : AdLoader.Builder<NativeAdLoader>() {
        override fun build() = NativeAdLoader(listener)
    }
}
