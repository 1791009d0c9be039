/*
 * Tracks, per offer id, a JSON object counting how often each resource id has been recorded. An
 * offer's row is dropped once its timeStamp has passed. updateResource reads through
 * getOfferResource, so in a single call an expired row is deleted and a fresh count object is
 * inserted.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferResource
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import com.alrebex.rcommonlib.utils.RXLogUtil
import org.json.JSONObject

class OfferResourceDao(freezaDatabaseHelper: FreezaDatabaseHelper) : FreezaDao(freezaDatabaseHelper) {

    fun getOfferResource(@Parameter(columnName = "offer_id") offerId: String) : OfferResource? {
        val list = select(OfferResource::class.java, {arrayOf(offerId)}, null, null, 1)
        if (list.isEmpty()) {
            return null
        }

        val resource = list[0]

        // timeStamp acts as an expiry time: once the clock passes it, the row is deleted and the
        // lookup reports nothing.
        if (System.currentTimeMillis() > resource.timeStamp) {
            RXLogUtil.d("offer times expired, delete it")
            delete(OfferResource::class.java, {arrayOf(offerId)}, null)
            return null
        }
        return list[0]
    }

    fun updateResource(@Parameter(columnName = "offer_id") offerId: String, rid: String) {
        // An empty rid records nothing and leaves the table untouched.
        if (rid.isEmpty()) {
            return
        }

        val dbResource = getOfferResource(offerId)
        if (dbResource != null) {
            val rids = if (System.currentTimeMillis() > dbResource.timeStamp) "" else dbResource.resource
            // For example, a stored {"a":2} with rid "a" becomes {"a":3}. A rid not yet present
            // starts from optInt's default of 0 and is stored as 1.
            val json = JSONObject(rids)
            var countNumber = json.optInt(rid, 0)
            countNumber++
            json.put(rid, countNumber)
            val result = json.toString()
            // The row for this offer id is rewritten with the new JSON text.
            update(OfferResource(offerId, result), {arrayOf(offerId)}, null)
        } else {
            // The first record for an offer starts the object with a count of 1 for this rid.
            val json = JSONObject()
            json.put(rid, 1)
            val result = json.toString()
            insert(OfferResource(offerId, result))
        }
    }
}
