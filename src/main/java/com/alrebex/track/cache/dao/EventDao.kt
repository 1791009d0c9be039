/*
 * Adapts the Freeza DAO base to Event rows, passing Event::class so the library maps rows to that
 * entity.
 */
package com.alrebex.track.cache.dao

import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import com.alrebex.track.event.Event

internal class EventDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun insertEvent(pEvent: Event) {
        insert(pEvent)
    }

    /**
     * pId defaults to the event's own id, and the result is true only when at least one row was
     * removed.
     */
    fun deleteEventById(pEvent: Event, @Parameter(columnName = "id") pId: String = pEvent.id): Boolean {
        return delete(Event::class.java, { arrayOf<Any>(pId) }, null) > 0
    }

    fun getAllEvent(): List<Event> {
        return select(Event::class.java, null, null, null, null)
    }

    fun getEvent(pLimit: Int): List<Event> {
        // Same query as getAllEvent, but passes pLimit where getAllEvent passes null.
        return select(Event::class.java, null, null, null, pLimit)
    }
}
