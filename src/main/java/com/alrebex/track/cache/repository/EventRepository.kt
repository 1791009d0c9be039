/*
 * Process-wide access point to stored events: each call goes to one EventDao, created from the
 * shared database when this object is first used.
 */
package com.alrebex.track.cache.repository

import com.alrebex.track.cache.RXEventDataBase
import com.alrebex.track.event.Event

object EventRepository {
    private val dao = RXEventDataBase.instance.getRXEventDao()

    fun insertEvent(pEvent: Event) {
        dao.insertEvent(pEvent)
    }

    fun deleteEvent(pEvent: Event): Boolean {
        return dao.deleteEventById(pEvent)
    }

    fun getAllEvents(): List<Event> {
        return dao.getAllEvent()
    }

    /**
     * Defaults to a single event.
     */
    fun getEvent(pSize: Int = 1): List<Event> {
        return dao.getEvent(pSize)
    }
}
