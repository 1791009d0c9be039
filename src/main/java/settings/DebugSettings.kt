package settings

import ads.AdSdk

/** Settings the app gives the mediation SDK, shared by every manager. */
object DebugSettings {
    val settings = AdsSettings()

    /** Devices (by test id) that always get test ads. */
    var testDeviceIds: Set<String> = emptySet()

    /** Seconds a network may take to load an ad. */
    var adapterTimeoutSeconds = 0

    /** The last manager built; banner views use it when given none. */
    var defaultManager: AdSdk? = null
}

/**
 * Ad loading settings; -1 means "not set". [loadMode] 5 is manual loading (no automatic
 * requests); [allowInterForRewarded] null means allowed.
 */
class AdsSettings {
    var loadMode = -1
    var allowInterForRewarded: Boolean? = null
    var bannerRefresh = -1
    var interInterval = -1
    var trialAdFreeInterval = -1L

    /** Which values came from the remote configuration: 1 refresh, 2 interval, 4 trial. */
    var changeFlags = 0

    fun applyBannerRefresh(seconds: Int) {
        bannerRefresh = seconds
    }

    /** Milliseconds between automatic request retries. */
    fun retryInterval(): Int = 10_000
}
