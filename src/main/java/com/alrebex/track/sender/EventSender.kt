/*
 * Base sender whose default send only deletes the event from the repository; each subclass
 * supplies its endpoint URL.
 */
package com.alrebex.track.sender

import com.alrebex.track.cache.repository.EventRepository
import com.alrebex.track.event.Event

abstract class EventSender {

    open fun send(pEvent: Event, pUrl: String) {
        EventRepository.deleteEvent(pEvent)
    }

    abstract fun getUrl(): String

}
