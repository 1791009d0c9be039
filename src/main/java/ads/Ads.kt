package ads

import android.app.Activity
import android.content.Context

// Public API of the mediation SDK (com/velvovik): ad formats, sizes, the shown-ad snapshot, the
// listeners the app hands in and the manager interface the app holds.

/** Ad formats; [flag] is the format's bit in a manager's enabled-types mask. */
enum class AdType(val flag: Int) {
    Banner(1), Interstitial(2), Rewarded(4), None(0)
}

/** A banner size in dp. [mode] 2 is anchored adaptive, 3 inline adaptive, others fixed. */
class AdSize(val width: Int, val height: Int, val mode: Int = 0) {

    fun widthPx(context: Context): Int = toPx(context, width)

    fun heightPx(context: Context): Int = toPx(context, height)

    /** The standard size that fits inside this one. */
    fun toStandardSize(): AdSize = when {
        height >= MEDIUM_RECTANGLE.height && width >= MEDIUM_RECTANGLE.width -> MEDIUM_RECTANGLE
        height >= LEADERBOARD.height && width >= LEADERBOARD.width -> LEADERBOARD
        else -> STANDARD
    }

    override fun equals(other: Any?) =
        other is AdSize && other.width == width && other.height == height && other.mode == mode

    override fun hashCode() = (width * 31 + height) * 31 + mode

    override fun toString() = "(${width}x$height)"

    companion object {
        @JvmField val STANDARD = AdSize(320, 50)
        @JvmField val LEADERBOARD = AdSize(728, 90)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)

        private fun toPx(context: Context, dp: Int) =
            (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}

/** What is known of a loaded or shown ad. */
interface Ad {
    val adType: AdType
    val identifier: String
    val network: String
    val creativeIdentifier: String?
    val priceAccuracy: Int
    val cpm: Double
}

/** Callbacks of a shown ad. */
interface AdListener {
    fun onShown(ad: Ad) {}
    fun onShowFailed(message: String) {}
    fun onClicked() {}
    fun onComplete() {}
    fun onClosed() {}
}

interface ImpressionAdListener : AdListener {
    fun onImpression(ad: Ad)
}

/** Load state of the interstitial and rewarded formats. */
interface AdLoadCallback {
    fun onAdLoaded()
    fun onAdFailed()
}

/** Called once the manager's initialization finished. */
fun interface EventListener {
    fun onEvent()
}

/** Return-to-app ad callbacks. */
interface AdCallback : AdListener

interface BannerAdListener {
    fun onAdFailed(error: AdLoadError) {}
}

class AdLoadError(val code: Int) {
    override fun toString() = "AdLoadError($code)"
}

/** A banner load request. */
class AdRequest

/** The ad the SDK shows itself when no network fills; it needs a destination URL. */
class LastPageAd(val destinationUrl: String = "") {
    fun destinationUrl(): String = destinationUrl
}

/** A mediation manager as the app holds it. */
interface AdSdk {
    val isRewardedAvailable: Boolean get() = false
    fun isEnabled(type: AdType?): Boolean
    fun isInitialized(): Boolean
    fun getManagerId(): String
    fun showRewarded(activity: Activity?, callback: AdListener?)
}
