package com.alrebex.track

import android.content.Context
import com.alrebex.RXSDK
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.track.event.Event
import com.alrebex.track.scheduler.EventScheduler
import com.alrebex.track.scheduler.impl.BatchEventScheduler
import com.alrebex.track.sender.impl.HttpEventSender
import java.util.UUID

/**
 * The SDK's analytics: events are kept in the rx_event table and posted in batches to the analytics
 * host. Events sent before init() are dropped.
 */
class RXEvent private constructor() {
    @Volatile
    var context: Context? = null
        private set
    private var commonParams: Map<String, Any> = emptyMap()
    private var scheduler: EventScheduler? = null
    private val reId = UUID.randomUUID().toString()

    @Synchronized
    fun init(context: Context, commonParams: MutableMap<String, Any>) {
        this.context = context
        this.commonParams = commonParams
        if (scheduler == null) {
            scheduler = BatchEventScheduler(TICK_LIMIT, BATCH_SIZE).apply { setSender(HttpEventSender()) }
        }
    }

    /** With [now] the event is stored before this returns, as a crash needs before the process ends. */
    @JvmOverloads
    fun sendEvent(eventName: String, params: Map<String, Any?> = emptyMap(), now: Boolean = false) {
        val target = scheduler ?: return
        @Suppress("UNCHECKED_CAST")
        val custom = params.filterValues { it != null } as Map<String, Any>
        val event = Event.createEvent(eventName, RXSDK.getRXUid(), reId, commonParams, custom)
        if (now) target.saveEvent(event) else ThreadPoolManage.runOnSubThread { target.saveEvent(event) }
    }

    companion object {
        /** Stored events are posted every TICK_LIMIT seconds, or as soon as BATCH_SIZE are waiting. */
        const val TICK_LIMIT = 30
        const val BATCH_SIZE = 5

        @JvmField
        val instance = RXEvent()

        @JvmStatic
        fun getInstance(): RXEvent = instance
    }
}
