/*
 * Drives automatic reloading of an offer for one ad unit: a show or click schedules a delayed
 * load, each load arms a 5000 ms timeout, and a failure schedules up to three retries with growing
 * delays. Delayed loads run on a queue held in tempMap and shared by every engine with the same
 * unitId, while the timeout uses a queue of its own. load calls requestFromServer and sets load
 * state 3; results come back through notifyRequestSuccess (state 1) or notifyRequestFailure (state
 * 2). Each step sends an event named from the ad type.
 */
package com.alrebex.engine

import android.os.Bundle
import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.repository.OfferResourceRepository
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.core.BaseAdLoadController
import com.alrebex.rcommonlib.tools.rqueue.RQueue
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.eventagent.sendAdEvent

import java.util.concurrent.ConcurrentHashMap

/**
 * The base controller is built with the offer's unitId and 0.0; curOffer can be replaced later,
 * but unitId and the queue keys keep the value read at construction.
 */
abstract class BaseRefreshEngine<T : OfferBase>(
    var curOffer: T
) : BaseAdLoadController(curOffer.unitId, 0.0) {

    companion object {
        /**
         * Refresh queues keyed by engineKey; an entry is created on first use by getEngineQueue
         * and removed only by release.
         */
        val tempMap: MutableMap<String, RQueue> = ConcurrentHashMap()

        // The queued reloads (show, click, retry) as the merged dispatchers (web, com/applovin) run them.
        @JvmStatic fun b(engine: BaseRefreshEngine<*>, queue: RQueue?, data: Bundle?) = engine.load()
        @JvmStatic fun c(engine: BaseRefreshEngine<*>, queue: RQueue?, data: Bundle?) = engine.load()
        @JvmStatic fun d(engine: BaseRefreshEngine<*>, queue: RQueue?, data: Bundle?) = engine.load()
    }

    // maps the ad type code to its event name part
    private val typeName by lazy {
        when (getAdType()) {
            94 -> "inter"
            287 -> "rv"
            3 -> "splash"
            4 -> "native_icon"
            42 -> "native"
            2 -> "banner"
            5 -> "flow_icon"
            else -> "unknown"
        }
    }

    /**
     * 自动刷新使用
     * */
    private fun engineKey(): String {
        // Two engines with the same unitId get the same key, so one engine's stop or release also
        // affects the other's scheduled refresh.
        return "r_$unitId"
    }

    /**
     * Count of consecutive failed loads; reset to 0 only on success and checked against 3 in
     * notifyRequestFailure.
     */
    private var retryTimes = 0
    private val unitId = curOffer.unitId
    private var timeoutQueue = RQueue.queue(unitId)
    /**
     * Regenerated on every load, so later success, fail and show events carry the id of the latest
     * request.
     */
    var requestId = ""
    /**
     * Set true on a successful load and false once notifyAutoShow reports a show.
     */
    var newOffer = false
    var offerCallback: ((T) -> Unit)? = null    // 返回新生成的offer

    private fun getEngineQueue(): RQueue {
        if (!tempMap.containsKey(engineKey())) {
            tempMap[engineKey()] = RQueue.queue(engineKey())
        }
        return tempMap[engineKey()]!!
    }

    private fun goTimeOut() {
        // Fires 5000 ms after load; the callback can report AD_LOAD_TIMEOUT through
        // notifyRequestFailure, which also starts the retry path.
        timeoutQueue.go().onDelayed(5000L) { _, _ ->
            if (getLoadState() != 1 || getLoadState() != 2) {
                notifyRequestFailure(RXError.AD_LOAD_TIMEOUT)
            }
        }
    }

    override fun load() {
        super.load()
        // The previous timeout is turned off first so only the current request is timed.
        timeoutQueue.off()
        goTimeOut()
        requestId = generateRequestId()
        // 3: requesting
        super.changeLoadState(3)
        requestFromServer()
        RXLogUtil.d("${typeName} refresh engine load")
        sendAdEvent(
            eventName = "rx_%s_auto_load".format(typeName),
            unitId = unitId,
            templateId = curOffer.templateId,
            offerId = curOffer.offerId,
            requestId = requestId,
            requestTimes = RequestTimesRepository.getHistoryTimes(unitId),
            extend = mutableMapOf<String, Any>().apply {
                put("retry_times", retryTimes)
            }
        )
    }

    fun showStart() {
        // Refresh is off when arEnable is below 4; otherwise the next load waits arEnable seconds,
        // e.g. arEnable 10 gives a 10000 ms delay, so the shortest interval is 4 s.
        if (refreshDisable()) {
            RXLogUtil.d("show start disable")
            return
        }
        // Pending refreshes or retries on the shared queue are stopped before scheduling, so only
        // the newest delayed load is meant to run.
        stop()
        getEngineQueue().go().onDelayed(
            getUnitSetting().arEnable * 1000L
        ) { _, _ ->
            load()
        }
    }

    private fun refreshDisable(): Boolean {
        return getUnitSetting().arEnable < 4
    }

    fun clickStart() {
        if (refreshDisable()) {
            RXLogUtil.d("click start disable")
            return
        }
        stop()
        // A click uses a fixed 1000 ms delay instead of the arEnable interval.
        getEngineQueue().go().onDelayed(
            1000L
        ) { _, _ ->
            load()
        }
    }

    fun stop() {
        getEngineQueue().off()
    }

    /**
     * 通知广告展示
     * */
    fun notifyAutoShow(offer: OfferBase) {
        if (refreshDisable()) {
            RXLogUtil.d("notify auto show disable")
            return
        }
        RXLogUtil.d("on auto show")
        // Marks the offer as shown, schedules the next refresh and records the show for the offer
        // passed in, while the event uses curOffer's ids.
        newOffer = false
        showStart()
        OfferResourceRepository.onOfferResourceShow(offer)
        sendAdEvent(
            eventName = "rx_%s_auto_show".format(typeName),
            unitId = unitId,
            templateId = curOffer.templateId,
            offerId = curOffer.offerId,
            requestId = requestId,
            requestTimes = RequestTimesRepository.getHistoryTimes(unitId)
        )
    }

    fun notifyRequestSuccess() {
        timeoutQueue.off()
        // 1: request success
        changeLoadState(1)
        // Resetting here gives each later run of failures the full three retries.
        retryTimes = 0
        newOffer = true
        sendAdEvent(
            eventName = "rx_%s_auto_load_success".format(typeName),
            unitId = unitId,
            templateId = curOffer.templateId,
            offerId = curOffer.offerId,
            requestId = requestId,
            requestTimes = RequestTimesRepository.getHistoryTimes(unitId)
        )
    }

    fun notifyRequestFailure(error: RXError) {
        timeoutQueue.off()
        // 2: request fail
        changeLoadState(2)
        RXLogUtil.d("on refresh engine request fail ${error}")
        RXLogUtil.d("retry times is $retryTimes")
        // Delays grow by one second per retry: 1000, 2000, then 3000 ms; a fourth consecutive
        // failure only sends the fail event.
        if (retryTimes < 3) {
            RXLogUtil.d("delay ${retryTimes + 1}s to reload")
            getEngineQueue().go().onDelayed(
                (retryTimes + 1) * 1000L
            ) { _, _ ->
                RXLogUtil.d("now to reload")
                load()
            }
            // The counter rises after scheduling, so the delay above uses the value before the
            // increment.
            retryTimes += 1
        } else {
            RXLogUtil.d("greater than max retry times, cancel")
        }
        sendAdEvent(
            eventName = "rx_%s_auto_load_fail".format(typeName),
            unitId = unitId,
            templateId = curOffer.templateId,
            offerId = curOffer.offerId,
            requestId = requestId,
            requestTimes = RequestTimesRepository.getHistoryTimes(unitId),
            errorMsg = error.msg
        )
    }

    /**
     * Request failures reported by the base controller take the same retry and event path.
     */
    override fun onRequestFail(what: String, error: RXError) {
        notifyRequestFailure(error)
    }

    /**
     * Releases and removes only the shared refresh queue for this key, which other engines with
     * the same unitId also use.
     */
    open fun release() {
        if (tempMap.containsKey(engineKey())) {
            val queue = tempMap[engineKey()]!!
            queue.release()
            tempMap.remove(engineKey())
        }
    }
}
