package com.velvovik.mediation

import ads.Ad
import ads.AdType
import android.app.Activity
import com.velvovik.internal.content.AdContentBase
import com.velvovik.internal.mediation.LoadInfo
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.internal.services.CASServices
import org.json.JSONObject
import util.statusText

/**
 * One network's entry of a waterfall or bidding queue: its price, its load status and the manager
 * it reports to.
 *
 * Status codes: 0 idle, 1 not requestable, 2 loading, 3 loaded; 30-39 load failures (the code of
 * the failure plus 30), 71 banned.
 */
abstract class MediationUnit(
    var placementId: String,
    var networkInfo: AdRequestData
) : Ad {

    var manager: MediationManager? = null
    var statusCode = 0
    var error = ""
    override var priceAccuracy = 0
    override var creativeIdentifier: String? = null

    /** Milliseconds the last request took. */
    var lastResponseTime = 0L
    private var requestStart = 0L

    /** Time before which no new request is made after a failure. */
    var retryAt = 0L

    override val adType: AdType
        get() = manager?.type ?: AdType.None
    override val identifier: String
        get() = placementId
    override val network: String
        get() = networkInfo.net

    open fun isRequestAllowed(): Boolean =
        statusCode != 2 && statusCode != 71 && System.currentTimeMillis() >= retryAt

    open fun beginRequest() {
        requestStart = System.currentTimeMillis()
        statusCode = 2
        error = ""
    }

    open fun onRequestSuccess() {
        lastResponseTime = System.currentTimeMillis() - requestStart
        statusCode = 3
    }

    open fun onRequestFailed(message: String, code: Int, delay: Int) {
        lastResponseTime = System.currentTimeMillis() - requestStart
        setErrorDelay(message, 30 + code, delay)
    }

    open fun onRequestTimeout() {
        lastResponseTime = System.currentTimeMillis() - requestStart
        setErrorDelay("Timeout", 34, -1)
    }

    /** Records a failure; no new request is made for [delay] ms (none when below 0). */
    fun setErrorDelay(message: String, status: Int, delay: Int) {
        error = message
        statusCode = status
        retryAt = if (delay > 0) System.currentTimeMillis() + delay else 0L
    }

    open fun disposeAd() {
        if (statusCode == 3 || statusCode == 2) statusCode = 0
    }

    /** Shows the unit's ad, reporting a failure instead of throwing. */
    fun present(activity: Activity?) {
        val ad = this as? MediationAd ?: return
        try {
            ad.showAd(activity ?: ad.findActivity())
        } catch (t: Throwable) {
            ad.onAdFailedToShow(t)
        }
    }

    override fun toString() = "${networkInfo.fullName} [$statusCode]"
}

/** A network entry of the remote configuration. */
interface AdRequestData {
    val net: String
    val fullName: String
    val level: Int
    val parsedSettings: ParsedSettings

    companion object {
        /** The settings key that holds the placement of a [format], e.g. "reward_rtb". */
        @JvmStatic
        fun getPlacementKey(info: AdRequestData, prefix: String, format: Int, size: ads.AdSize?,
                            leaderEnabled: Boolean): String? =
            (info as LoadInfo).buildPlacement(prefix, format, size, true, leaderEnabled)
    }
}

/** The settings JSON of a network entry; an invalid text gives empty settings. */
class ParsedSettings(text: String) : JSONObject(parse(text)) {
    companion object {
        private fun parse(text: String): String =
            if (runCatching { JSONObject(text) }.isSuccess) text else "{}"
    }
}

/** Told when an adapter has finished its initialization. */
interface RequestCallbacks {
    fun onMediationInitialized(wrapper: MediationAdapter)
}

interface MediationListener {
    fun onUnitUpdated()
}

/** A unit callback run on the SDK handler: [kind] 0 loaded, 4 closed, 11 request on the main
 *  thread, 12 show failed, 22 destroy on the main thread. */
internal class AdTask(
    private val unit: MediationAd,
    private val kind: Int,
    private val target: Any? = null,
    private val payload: Any? = null
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> unit.onRequestSuccess()
            4 -> (target as AdContentBase).onAdClosed(unit)
            11 -> try {
                unit.onRequestMainThread()
            } catch (t: Throwable) {
                unit.onAdFailedToLoad(t.toString(), 0)
            }
            12 -> (target as AdContentBase).onError(unit, payload as Throwable)
            22 -> unit.onDestroyMainThread(target!!)
        }
    }
}

internal class FailedLoadTask(
    private val unit: MediationAd,
    private val message: String?,
    private val code: Int,
    private val delay: Int
) : Runnable {
    override fun run() {
        unit.onRequestFailed(message ?: code.statusText(), code, delay)
    }
}

/** A placement whose price the network reports. */
interface PlacementInfo {
    fun getAdType(): AdType
    fun getCpm(): Double
}

abstract class MediationPlacement(val placementId: String, val network: String) {
    var accuracy = 0
        private set

    fun setPriceAccuracy(value: Int) {
        accuracy = value
    }
}
