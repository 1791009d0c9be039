/*
 * Defines the Freeza database that holds the Event table and exposes one shared instance, from
 * which EventDao objects are made for the repository.
 */
package com.alrebex.track.cache

import com.alrebex.rcommonlib.freeza.Freeza
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Database
import com.alrebex.track.RXEvent
import com.alrebex.track.cache.dao.EventDao
import com.alrebex.track.event.Event

@Database(entities = [Event::class], version = 1, name = "rxsdk_event.db")
internal class RXEventDataBase : FreezaDatabaseHelper() {

    /**
     * Built on first access, so RXEvent.instance.context must already be set by then, or the !!
     * throws.
     */
    object DatabaseHolder {
        @JvmField
        val DATABASE = Freeza.DatabaseBuilder(RXEvent.instance.context!!)
            .build(RXEventDataBase::class.java)
    }

    fun getRXEventDao(): EventDao {
        return EventDao(this)
    }

    companion object {
        val instance = DatabaseHolder.DATABASE
    }
}
