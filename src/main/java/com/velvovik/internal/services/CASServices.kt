package com.velvovik.internal.services

import ads.EventListener
import android.content.SharedPreferences
import android.os.Bundle
import com.velvovik.adapters2.AdapterFactory
import com.velvovik.internal.consent.ConsentManager
import com.velvovik.internal.impl.FirebaseAnalyticsBridge
import com.velvovik.mediation.MediationAdapter
import com.velvovik.sdk.base.AdsExecutor
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** The state the SDK shares between its managers: app, device, privacy, adapters and counters. */
object CASServices {

    lateinit var appContext: AppContext
        private set

    var appId = ""
    val extras = HashMap<String, String>()
    var userId = ""

    /** Managers by CAS id, held weakly. */
    val instances = HashMap<String, WeakReference<*>>()

    var debugMode = false
    var testMode = false
    var testDeviceListed = false
    var forceTesting = false
    var initStarted = false
    var isPaused = false
    var configVersion = 0
    var firstLaunchTime = 0L
    var impressionDepth = 0
    var impressionRevenue = 0L
    var impressionRevenueBundle = 0L

    val deviceInfo = DeviceInfo()
    val consentSettings = ConsentSettings()
    internal val consentManager = ConsentManager()
    val volumeSettings = VolumeSettings()
    var networkStateManager = NetworkStateManager(null, null)

    /** The network adapters, created on first use by name. */
    val mediation = AdapterFactory(1)

    var returnToAppHolder: ReturnToAppHolder? = null

    /** Impressions shown so far, by format (AdType ordinal). */
    val TypeState = IntArray(4)

    val formatForPrice = DecimalFormat("0.00####", DecimalFormatSymbols(Locale.ENGLISH))

    /** The listener of the consent flow on screen, told when it is answered. */
    var consentListener: EventListener? = null
    private val deferred = ArrayList<Runnable>()

    /** Sets the application and the current activity the SDK works with. */
    fun init(services: AppContext) {
        appContext = services
    }

    fun prefs(): SharedPreferences = util.prefs(appContext.application())

    /** A value the app or a test stored for the SDK. */
    fun getString(key: String): String? = prefs().getString(key, null)

    /** The mediation settings the app hands in with the manager builder. */
    fun applyMediation(info: Map<String, String>) {
        extras.putAll(info)
    }

    /** Tells every adapter made so far that debug logging was switched. */
    fun applyDebugMode() {
        @Suppress("UNCHECKED_CAST")
        (mediation.adapters as Map<String, MediationAdapter?>).values.forEach { it?.onDebugModeChanged(debugMode) }
    }

    /** Milliseconds until the next banner may be requested. */
    fun bannerCooldown(): Int = 0

    /**
     * Holds [task] back while the consent flow waits for the user's answer; it runs once the flow
     * is answered. False when nothing holds it.
     */
    fun deferUntilReady(task: Runnable): Boolean {
        if (!consentManager.pending) return false
        deferred += task
        return true
    }

    /** Runs the work held back for the consent flow, once the flow no longer holds it. */
    fun runDeferred() {
        if (consentManager.pending) return
        val tasks = ArrayList(deferred)
        deferred.clear()
        AdsExecutor.post { tasks.forEach { it.run() } }
    }

    /** The consent flow was answered: the answer is kept and held-back work runs. */
    fun onConsentResult(status: Int) {
        if (status == 1 || status == 2) consentSettings.save(status)
        val listener = consentListener
        consentListener = null
        val tasks = ArrayList(deferred)
        deferred.clear()
        AdsExecutor.post {
            listener?.onEvent()
            tasks.forEach { it.run() }
        }
    }
}

/** Analytics of impressions and ad events, sent to Firebase Analytics when the app has it. */
class VolumeSettings {
    /** Which events are sent; see the callers for the bits. */
    var flags = 0
    var priceMultiplier = 1f
    var state = 4
    var volume = 1f

    private val bridge: FirebaseAnalyticsBridge? by lazy {
        runCatching { FirebaseAnalyticsBridge(CASServices.appContext.application()) }.getOrNull()
    }

    fun applyVolume() {
        volume = volume.coerceIn(0f, 1f)
    }

    fun sendBundle(data: Bundle, eventName: String) {
        val target = bridge ?: return
        runCatching { target.logEventMethod.invoke(target.analyticsInstance, eventName, data) }
    }

    fun send(network: String, format: String, identifier: String, revenue: Double) {
        val data = Bundle()
        data.putString("ad_platform", "CAS")
        data.putString("ad_source", network)
        data.putString("ad_format", format)
        data.putString("ad_unit_name", identifier)
        data.putDouble("value", revenue)
        data.putString("currency", "USD")
        sendBundle(data, "ad_impression")
    }
}

/** The manager that shows the return-to-app ad, and when it may show next. */
class ReturnToAppHolder(manager: Any, val listener: ads.AdCallback) {
    private val owner = WeakReference(manager)
    var time = 0L
    var skipNext = false

    fun manager(): Any? = owner.get()
}
