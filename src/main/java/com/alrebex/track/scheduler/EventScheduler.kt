/*
 * Base scheduler: saving writes the event to the repository, and subclasses decide when sendEvent
 * passes it to the configured sender.
 */
package com.alrebex.track.scheduler

import com.alrebex.track.cache.repository.EventRepository
import com.alrebex.track.event.Event
import com.alrebex.track.sender.EventSender

open class EventScheduler {
    private var sender: EventSender? = null

    open fun saveEvent(pEvent: Event) {
        EventRepository.insertEvent(pEvent)
    }


    /**
     * Does nothing if no sender has been set. A null URL from the sender becomes an empty string.
     */
    fun sendEvent(pEvent: Event) {
        with(sender) {
            this?.let {
                it.send(pEvent, it.getUrl() ?: "")
            }
        }
    }

    fun setSender(pSender: EventSender) {
        sender = pSender
    }
}
