package com.alrebex.core

import android.text.TextUtils
import com.alrebex.constants.RStatus
import com.alrebex.rcommonlib.tools.rqueue.RQueue
import java.util.concurrent.ConcurrentHashMap

/**
 * Load and show states live in companion maps keyed by unitId, so every controller built for the
 * same unitId reads and writes one shared state.
 */
abstract class AdStatusController(private val unitId: String) {

    companion object {

        /**
         * These three maps use unitId as the key to keep and record the state of a certain ad type
         * under a certain unitId. They are globally unique.
         */
        private val sLoadStatusManager: MutableMap<String, Int> = ConcurrentHashMap()
        private val sShowStatusManager: MutableMap<String, Int> = ConcurrentHashMap()
        private val sTimeoutQueueManager: MutableMap<String, RQueue> = ConcurrentHashMap()

    }

    /**
     * Only seeds 0 when the key is absent, so a later controller for the same unitId keeps the
     * state an earlier one set.
     */
    init {
        if (TextUtils.isEmpty(unitId).not() &&
            sLoadStatusManager.containsKey(unitId).not()
        ) {
            sLoadStatusManager[unitId] = 0
        }

        if (TextUtils.isEmpty(unitId).not() &&
            sShowStatusManager.containsKey(unitId).not()
        ) {
            sShowStatusManager[unitId] = 0
        }
    }

    open fun onTimeout() {
        changeLoadState(2)
    }

    /**
     * It is used to start the timing task after some operations, and the [unitId] is unique as the main key.
     */
    fun beginTimeout(timeout: Long) {
        // An empty unitId never gets a queue, so the non-null assertion below throws for it.
        if (TextUtils.isEmpty(unitId).not() &&
            sTimeoutQueueManager.containsKey(unitId).not()
        ) {
            sTimeoutQueueManager[unitId] = RQueue.queue(unitId)
        }

        sTimeoutQueueManager[unitId]!!.apply {
            // Stops any pending timer first, so calling this twice leaves only the newer delay
            // running.
            off()
            go().onDelayed(timeout) { _, _ -> this@AdStatusController.onTimeout() }
        }
    }

    fun cancelTimeout() {
        if (TextUtils.isEmpty(unitId).not() &&
            sTimeoutQueueManager.containsKey(unitId).not()
        ) {
            sTimeoutQueueManager[unitId] = RQueue.queue(unitId)
        }

        // A queue is created here even if none existed, so cancelling before beginning is
        // harmless.
        sTimeoutQueueManager[unitId]?.apply {
            off()
            release()
        }
    }

    fun changeLoadState(@RStatus.RStatusInt state: Int) {
        sLoadStatusManager[unitId] = state
    }

    fun changeShowState(@RStatus.RStatusInt state: Int) {
        sShowStatusManager[unitId] = state
    }

    /**
     * An empty unitId reports 2, the same value onTimeout writes; a non-empty one is always seeded
     * in init, so the assertion holds.
     */
    @RStatus.RStatusInt
    fun getLoadState(): Int {
        return if (TextUtils.isEmpty(unitId)) 2
        else sLoadStatusManager[unitId]!!
    }

    @RStatus.RStatusInt
    fun getShowState(): Int {
        return if (TextUtils.isEmpty(unitId)) 2
        else sShowStatusManager[unitId]!!
    }

}
