/*
 * Loads one offer unit repeatedly, with a timeout and limited retries, on top of the base load
 * controller. start stops the per-unit inner queue and then queues scheduledLoad on it. load
 * switches off the unit queue, arms a 5-second timeout, makes a new request id, sets load state 3
 * and calls the server. Subclasses report the outcome through notifyRequestSuccess (state 1) or
 * notifyRequestFailure (state 2), and onRequestFail routes to the latter. Inner queues live in a
 * shared companion map keyed "r_" plus the unit id, so engines for the same unit share one until
 * release removes it.
 */
package com.alrebex.ow.core.base

import android.os.Bundle
import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferOWBase
import com.alrebex.rcommonlib.tools.rqueue.RQueue
import java.util.concurrent.ConcurrentHashMap

abstract class BaseOWRefreshEngine<T: OfferOWBase>(
    curOffer: T,
    offerCallback: ((T) -> Unit)? = null
) : BaseOWLoadController(curOffer.unitId) {
    var curOffer: T = curOffer
    var offerCallback: ((T) -> Unit)? = offerCallback
    /**
     * A new value is generated on every load, including retries.
     */
    var requestId = ""
    /**
     * Counts consecutive failures and is reset only by notifyRequestSuccess.
     */
    private var retryCount = 0
    private val unitId = curOffer.unitId
    /**
     * Carries the timeout and is switched off on load, success, failure and release.
     */
    private var queue = RQueue.queue(unitId)

    /**
     * Computed once on first use from getAdType: 16, 14 and 15 map to names, and anything else
     * maps to "unknown".
     */
    private val adTypeLazy: String by lazy {
        when(getAdType()) {
            16 -> "ow_native"
            14 -> "ow_native_icon"
            15 -> "ow_flowicon"
            else -> "unknown"
        }
    }

    fun start() {
        stop()
        getInnerQueue().go().on(::scheduledLoad)
    }

    override fun load() {
        queue.off()
        scheduleTimeout()
        requestId = generateRequestId()
        super.changeLoadState(3)
        requestFromServer()
    }

    private fun scheduleTimeout() {
        // fail the request if it has not finished within 5 seconds
        queue.go().onDelayed(5 * 1000L, ::onLoadTimeout)
    }

    private fun onLoadTimeout(queue: RQueue, data: Bundle) {
        // States 1 and 2 mean the attempt already ended, so a late timeout is ignored.
        when(getLoadState()) {
            1, 2 -> {
                return
            }
            else -> {
                notifyRequestFailure(RXError.AD_LOAD_TIMEOUT)
            }
        }
    }

    fun notifyRequestFailure(error: RXError) {
        queue.off()
        changeLoadState(2)
        // Delays grow by one second per failure: 1000, 2000 and then 3000 ms. A fourth consecutive
        // failure schedules nothing.
        if (retryCount < 3) {
            getInnerQueue().go().onDelayed((retryCount + 1) * 1000L, ::retryLoad)
            retryCount++
        }
    }

    fun notifyRequestSuccess() {
        queue.off()
        changeLoadState(1)
        retryCount = 0
    }

    override fun onOWSettingLoadSuccess() {
    }

    private fun getAdTypeName(): String {
        return adTypeLazy
    }

    private fun buildEngineKey(): String = "r_${unitId}"

    private fun getInnerQueue(): RQueue {
        val engineKey = buildEngineKey()
        // The queue is created on first use and reused by every engine with the same unit id.
        if (!engines.containsKey(engineKey)) {
            engines[engineKey] = RQueue.queue(engineKey)
        }
        return engines[engineKey]!!
    }

    fun stop() {
        getInnerQueue().off()
    }

    /**
     * This also drops the shared inner queue, so a later start or retry creates a fresh one
     * through getInnerQueue.
     */
    open fun release() {
        queue.off()
        val engineKey = buildEngineKey()
        if (engines.containsKey(engineKey)) {
            engines[engineKey]!!.release()
            engines.remove(engineKey)
        }
    }
    private fun scheduledLoad(queue: RQueue, data: Bundle) {
        load()
    }
    private fun retryLoad(queue: RQueue, data: Bundle) {
        load()
    }
    /**
     * Every base-controller failure, including a failed settings load, goes through the retry
     * logic.
     */
    override fun onRequestFail(what: String, error: RXError) = notifyRequestFailure(error)

    companion object {
        // Exposes the same map object typed as read-only Map.
        val tempMap: Map<String, RQueue>
            get() {
                return engines
            }
        private val engines: MutableMap<String, RQueue> = ConcurrentHashMap<String, RQueue>()

        // The queued steps as the merged dispatchers (web, com/applovin) run them.
        @JvmStatic fun d(engine: BaseOWRefreshEngine<*>, queue: RQueue?, data: Bundle?) = engine.scheduledLoad(queue!!, data!!)
        // Both arguments are asserted non-null, so a null queue or bundle throws.
        @JvmStatic fun e(engine: BaseOWRefreshEngine<*>, queue: RQueue?, data: Bundle?) = engine.onLoadTimeout(queue!!, data!!)
        @JvmStatic fun f(engine: BaseOWRefreshEngine<*>, queue: RQueue?, data: Bundle?) = engine.retryLoad(queue!!, data!!)
    }
}
