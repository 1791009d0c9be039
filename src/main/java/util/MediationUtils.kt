package util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.content.AdPresenter
import com.velvovik.internal.impl.SdkInitializer
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationUnit
import com.velvovik.mediation.NativeAdData
import com.velvovik.sdk.nativead.NativeAdContainer
import settings.DebugSettings
import kotlin.math.abs
import kotlin.math.max

// Helpers of the mediation SDK (com/velvovik): error texts, logging, preferences and the cached
// remote configuration.

/** The message of an ad error code. */
fun Int.statusText(): String = when (this) {
    0 -> "Internal error"
    2 -> "No internet connection detected"
    3, 1001 -> "No Fill"
    4, 1004 -> "Request timed out"
    6 -> "Invalid configuration"
    1002 -> "Manager is disabled"
    2001 -> "The interval between impressions Ad has not yet passed"
    2002 -> "Ad already displayed"
    2003 -> "Application is not foreground"
    else -> "Error $this"
}

fun createError(code: Int): String = code.statusText()

fun statusMessage(code: Int): String = code.statusText()

/** The ad error code of a unit status (30 plus a load error code). */
fun errorCodeFromStatus(status: Int): Int = when (status) {
    32 -> 2
    34 -> 1004
    36 -> 6
    else -> 1001
}

fun printLog(priority: Int, tag: String, message: String) {
    Log.println(priority, "CAS.AI", tag + message)
}

fun logError(error: Throwable, message: String, cause: Throwable) {
    Log.e("CAS.AI", message + error, cause)
}

fun reportError(error: Throwable, message: String, cause: Throwable) = logError(error, message, cause)

fun prefs(context: Context): SharedPreferences =
    context.getSharedPreferences("cas_prefs", Context.MODE_PRIVATE)

fun Application.getPreferences(): SharedPreferences = prefs(this)

/** Milliseconds left of the interval between interstitial impressions. */
fun getRemainingDelay(): Int {
    val interval = DebugSettings.settings.interInterval
    if (interval <= 0) return 0
    val passed = System.currentTimeMillis() - AdPresenter.lastShowAt.get()
    return max(0L, interval * 1000L - passed).toInt()
}

internal fun AdPresenter.Companion.interstitialCooldown(): Int = getRemainingDelay()

/** The bit of a banner size in the "using_banner_size" preference. */
fun getSizeFlag(size: ads.AdSize): Int = when (size.toStandardSize()) {
    ads.AdSize.LEADERBOARD -> 2
    ads.AdSize.MEDIUM_RECTANGLE -> 4
    else -> 1
}

fun sizeToKey(size: ads.AdSize): Int = getSizeFlag(size)

fun updateFlags(prefs: SharedPreferences, flags: Int) {
    prefs.edit().putInt("using_banner_size", flags).apply()
}

fun saveBannerSize(prefs: SharedPreferences, flag: Int) {
    updateFlags(prefs, prefs.getInt("using_banner_size", 0) or flag)
}

fun saveState(prefs: SharedPreferences, formats: Int) {
    prefs.edit().putInt("using_ad_formats", formats).apply()
}

/** Disposes a unit that is no longer used. */
fun destroyUnit(unit: MediationUnit) {
    try {
        unit.disposeAd()
    } catch (t: Throwable) {
        logError(t, "Destroy unit failed: ", t)
    }
}

/** The ad that was shown is done with. */
fun onFinished(agent: MediationAd) = destroyUnit(agent)

/** The name of the cached configuration of a manager. */
internal fun SdkInitializer.buildConfigKey(): String = "cas_settings" + abs(getManagerId().hashCode())

fun loadCachedConfig(context: Context, name: String): RemoteConfig? {
    val prefs = context.getSharedPreferences("cas_config", Context.MODE_PRIVATE)
    val json = prefs.getString(name, null) ?: return null
    return runCatching { Gson().fromJson(json, RemoteConfig::class.java) }.getOrNull()?.also {
        it.applied = System.currentTimeMillis() - prefs.getLong("$name.time", 0L) < 86_400_000L
    }
}

fun saveConfig(context: Context, name: String, config: RemoteConfig) {
    context.getSharedPreferences("cas_config", Context.MODE_PRIVATE).edit()
        .putString(name, Gson().toJson(config))
        .putLong("$name.time", System.currentTimeMillis())
        .apply()
}

/** The configuration the app ships as a raw resource of that name, if any. */
fun createConfig(context: Context, name: String): RemoteConfig? {
    val id = context.resources.getIdentifier(name, "raw", context.packageName)
    if (id == 0) return null
    return runCatching {
        context.resources.openRawResource(id).bufferedReader().use {
            Gson().fromJson(it, RemoteConfig::class.java)
        }
    }.getOrNull()
}

object SdkUtils {
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}

object AdErrorReporter {
    /** Fills the native ad container from the ad's data. */
    fun bindAdData(view: NativeAdContainer, data: NativeAdData, size: ads.AdSize) {
        view.layoutParams = android.widget.FrameLayout.LayoutParams(
            size.widthPx(view.context), size.heightPx(view.context))
        view.bind(data)
    }

    /** The app's default preferences, where consent platforms keep the IAB strings. */
    fun getDefaultPreferences(): SharedPreferences {
        val app = CASServices.appContext.application()
        return app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    fun report(error: Throwable, message: String, cause: Throwable) = logError(error, message, cause)

    /** A load failure that no content or load listener will hear of. */
    fun reportUnhandledFailure(agent: MediationAd) {
        agent.warning("Load failure not handled: ${agent.error}")
    }

    /** The load timeout in ms, five times the adapter timeout (25 s when none is set). */
    fun timeout(seconds: Int): Int = (if (seconds > 0) seconds else 5) * 5000
}
