/*
 * Models one tracked event stored as a row of the rx_event table. The factory turns both parameter
 * maps into JSON strings, and the getters parse them back into new maps on each read.
 */
package com.alrebex.track.event

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.track.utils.jsonToMap
import com.alrebex.track.utils.mapToJson
import java.util.UUID

@Entity(tableName = "rx_event")
class Event private constructor(
    @ColumnInfo(name = "event_name")
    private val mEventName: String,
    @ColumnInfo(name = "user_id")
    private val mUserId: String,
    @ColumnInfo(name = "re_id")
    private val mReId: String,
    @ColumnInfo(name = "common_params")
    private val mCommonParams: String,
    @ColumnInfo(name = "custom_params")
    private val mCustomParams: String
) {
    @ColumnInfo(name = "id")
    private val mId: String
    @ColumnInfo(name = "time_stamp")
    private val mTimeStamp: Long

    /**
     * Each construction gets a random UUID and the current time in milliseconds, so two events
     * built from identical arguments are still separate rows.
     */
    init {
        mId = UUID.randomUUID().toString()
        mTimeStamp = System.currentTimeMillis()
    }
    val id: String
        get() = mId

    val eventName: String
        get() = mEventName

    val userId: String
        get() = mUserId

    val reId: String
        get() = mReId

    /**
     * Parses the stored JSON on every read, so changes to the returned map are never written back
     * to the event.
     */
    val commonParams: MutableMap<String, Any>
        get() = mCommonParams.jsonToMap().toMutableMap()

    val customParams: MutableMap<String, Any>
        get() = mCustomParams.jsonToMap().toMutableMap()

    val timeStamp: Long
        get() = mTimeStamp


    companion object {
        /**
         * The constructor is private, so code outside this class can build an Event only through
         * this method. It serializes each parameter map once, here.
         */
        fun createEvent(
            pEventName: String,
            pUserId: String,
            pReId: String,
            pCommonParams: Map<String, Any>,
            pCustomParams: Map<String, Any>,
        ): Event {
            return Event(
                pEventName,
                pUserId,
                pReId,
                pCommonParams.mapToJson(),
                pCustomParams.mapToJson()
            )
        }
    }
}
