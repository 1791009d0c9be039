/*
 * Stores each event, then queues it for a background thread started at construction. That thread
 * takes events in order and sends them one by one.
 */
package com.alrebex.track.scheduler.impl

import android.util.Log
import com.alrebex.track.event.Event
import com.alrebex.track.scheduler.EventScheduler
import java.util.concurrent.LinkedBlockingDeque

class QueueEventScheduler : EventScheduler() {
    private val queue by lazy { LinkedBlockingDeque<Event>() }

    init {
        Thread { consumeLoop() }.start()
    }

    override fun saveEvent(pEvent: Event) {
        super.saveEvent(pEvent)
        queue.put(pEvent)
    }

    /**
     * Blocks on take until an event arrives. An interrupt ends the loop and is logged, and after
     * that nothing more is sent.
     */
    private fun consumeLoop() {
        try {
            while (true) {
                queue.take().let {
                    sendEvent(it)
                }
            }
        } catch (e: InterruptedException) {
            Log.i("RXEvent", "taking from queue has been interrupted")
        }
    }
}
