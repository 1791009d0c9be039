/*
 * Keeps native offers, where one unit may hold several rows. Lookups go by unit, or by offer and
 * unit together, and deletes go by unique id.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class OWNativeDao(freezaDatabaseHelper: FreezaDatabaseHelper) : FreezaDao(freezaDatabaseHelper) {

    fun getAllNative(): List<OfferOWNative> {
        val nativeList = select(OfferOWNative::class.java, null, null, null, null)
        return nativeList
    }

    /**
     * Returns every row for the unit with the newest cache_time first. It gives null instead of an
     * empty list when the unit has none.
     */
    fun getNativeByUnitId(@Parameter("unit_id") pUnitId: String): List<OfferOWNative>? {
        val nativeList = select(OfferOWNative::class.java,
            {arrayOf(pUnitId)},
            {arrayOf("=")},
            "cache_time DESC",
            null)
        return if (nativeList.isEmpty()) null else nativeList
    }

    /**
     * Always inserts the entity; no existing row is looked up first.
     */
    fun updateOrAddNative(pOfferOWNative: OfferOWNative, @Parameter(columnName = "unit_id") unitId: String = pOfferOWNative.unitId) {
        insert(pOfferOWNative)
    }

    /**
     * True only when the count returned by delete is above zero.
     */
    fun deleteNative(@Parameter(columnName = "unique_id") pUniqueId: String) : Boolean {
        val result = delete(OfferOWNative::class.java, {arrayOf(pUniqueId)}, null)
        return result > 0
    }

    /**
     * Both the offer id and the unit id must match, and only the first hit is returned.
     */
    fun getNativeOffer(@Parameter("offer_id") pOfferId : String, @Parameter("unit_id") pUnitId : String) : OfferOWNative? {
        val nativeList = select(OfferOWNative::class.java, {arrayOf(pOfferId, pUnitId)}, null, null, 1)
        return if (nativeList.isEmpty())  null else nativeList.get(0)
    }
}
