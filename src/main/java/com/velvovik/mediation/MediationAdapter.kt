package com.velvovik.mediation

import ads.AdSize
import android.content.Context
import android.util.Log
import com.velvovik.internal.services.AppContext
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.bidding.BidAdRequest
import kotlin.reflect.KClass

/**
 * The SDK side of one ad network: its initialization, settings and the bid requests it makes.
 *
 * States: 0 not initialized, 1 waiting for validation, 2 initializing, 3 ready, 52 invalid.
 */
abstract class MediationAdapter(val net: String) {

    var state = 0
    var errorMessage: String? = null
    var appID = ""

    /** eCPM floors of the network by format: 0 banner, 1 interstitial, 2 rewarded. */
    val adTypeECPM = FloatArray(3)

    /** Initialized as soon as the manager completes its own initialization. */
    open val isEarlyInit: Boolean get() = false

    open val adapterVersion: String get() = ""
    open val requiredVersion: String get() = ""
    open val verifyError: String get() = ""
    open val versionAndVerify: String get() = ""

    val waiting = ArrayList<RequestCallbacks>()

    open fun getNetworkClass(): KClass<*>? = null

    /** Bit mask of the formats the network can bid for; 0 means none. */
    open fun supportBidding(): Int = 0

    open fun initBidding(format: Int, info: AdRequestData, adSize: AdSize?): BidAdRequest? = null

    /** Starts the network SDK; the adapter calls [onInitialized] when it is done. */
    abstract fun initMain()

    open fun isInitialized(): Boolean = state == 3

    open fun isWaterfallAllowedWithBidding(): Boolean = true

    open fun validateBeforeInit() {
        state = 0
    }

    open fun prepareSettings(info: AdRequestData) {}

    open fun migrateToMediation(network: String, format: Int, info: AdRequestData) {}

    open fun connectToOwnMediation(request: BidAdRequest) {}

    open fun onDebugModeChanged(enabled: Boolean) {}

    open fun onUserPrivacyChanged(privacy: PrivacySettings) {}

    /** Lets the network start what it needs in a second process of the app. */
    open fun initMainFromSecondProcess(context: Context) {}

    /** Starts the initialization once; [listener] is told when it ends. */
    fun initialize(listener: RequestCallbacks? = null) {
        if (listener != null) {
            if (state == 3 || state == 52) {
                listener.onMediationInitialized(this)
                return
            }
            waiting += listener
        }
        if (state != 0 && state != 1) return
        state = 2
        try {
            initMain()
        } catch (t: Throwable) {
            onInitialized(t.toString())
        }
    }

    /** Ends the initialization: ready without an error, invalid with one. */
    fun onInitialized(error: String?) {
        state = if (error == null) 3 else 52
        errorMessage = error
        if (error != null) log("Initialization failed: $error")
        val listeners = ArrayList(waiting)
        waiting.clear()
        listeners.forEach { it.onMediationInitialized(this) }
    }

    fun isDemoAdMode(): Boolean = CASServices.testMode

    fun getUserID(): String = CASServices.userId

    fun getContextService(): AppContext = CASServices.appContext

    fun getPrivacySettings(): PrivacySettings = CASServices.consentSettings

    /** A static String field of a class of the network SDK, or "" when it is not there. */
    fun getConstValue(className: String, field: String): String =
        runCatching { Class.forName(className).getField(field).get(null)?.toString() }.getOrNull() ?: ""

    fun log(message: String) {
        if (CASServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "[$net] $message")
    }

    fun warning(message: String) {
        Log.println(Log.WARN, "CAS.AI", "[$net] $message")
    }
}

/** The user's privacy choices, by network. */
interface PrivacySettings
