/*
 * Stores events and sends them in batches, either when the pending count reaches batchSize or
 * after tickLimit timer ticks. Both paths go through flush, which resets the tick count.
 */
package com.alrebex.track.scheduler.impl

import com.alrebex.track.cache.repository.EventRepository
import com.alrebex.track.event.Event
import com.alrebex.track.scheduler.EventScheduler
import com.alrebex.track.utils.TickTimer
import java.util.concurrent.atomic.AtomicInteger

class BatchEventScheduler(
    private val tickLimit: Int = -1,
    private val batchSize: Int = -1
) : EventScheduler() {
    private val ticker = TickTimer(object : TickTimer.TickListener {
        override fun onTick() {
            // Flushes only on exact equality, so a non-positive tickLimit never triggers it. The
            // ticker is started only for positive limits.
            tickCount++
            if (tickCount == tickLimit) {
                flush()
            }
        }
    })
    private var tickCount: Int = 0
    private val pendingCount = AtomicInteger(0)

    init {
        if (tickLimit > 0) {
            ticker.start()
        }
    }

    override fun saveEvent(pEvent: Event) {
        super.saveEvent(pEvent)
        val tPendingCount = pendingCount.incrementAndGet()
        // With the default batchSize of -1, every count passes, so each save flushes at once.
        if (tPendingCount >= batchSize) {
            flush()
        }
    }

    @Synchronized
    fun flush(pLimit: Int = -1) {
        tickCount = 0
        // A non-positive pLimit reads every stored event.
        val tEvents = if (pLimit <= 0) {
            EventRepository.getAllEvents()
        } else {
            EventRepository.getEvent(pLimit)
        }

        // Subtracts the number of events read instead of resetting to zero. For example, 5 pending
        // with a limit of 3 leaves 2.
        pendingCount.set(pendingCount.get() - tEvents.size)
        tEvents.forEach { sendEvent(it) }
    }
}
