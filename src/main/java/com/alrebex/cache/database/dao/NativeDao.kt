/*
 * Manages cached OfferNative rows. It looks them up by the offer_id and unit_id pair, lists them
 * by unit_id with the newest first, or removes them by unique_id. Writes go through
 * updateOrAddNative, which deletes and then inserts. deleteNative reports whether a row was
 * removed by checking that the delete count is above zero.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferNative
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class NativeDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun deleteNative(
        @Parameter(columnName = "unique_id") pUniqueId: String
    ): Boolean {
        return this.delete(OfferNative::class.java, { arrayOf(pUniqueId) }, null) > 0
    }

    fun getAllNative(): List<OfferNative> {
        return this.select(OfferNative::class.java, null, null, null, null)
    }

    fun getNativeByUnitId(@Parameter(columnName = "unit_id") pUnitId: String): List<OfferNative>? {
        // Sorted by cache_time DESC with no limit, so the first element of the list is the most
        // recently cached offer for the unit.
        val list = this.select(
            OfferNative::class.java,
            { arrayOf(pUnitId) }, { arrayOf("=") }, "cache_time DESC", null
        )
        // An empty result becomes null, so callers test for null rather than for an empty list.
        return if (list.isEmpty()) null else list
    }

    fun getNativeOffer(
        @Parameter(columnName = "offer_id") pOfferId: String,
        @Parameter(columnName = "unit_id") pUnitId: String
    ): OfferNative? {
        val list = this.select(
            OfferNative::class.java, { arrayOf(pOfferId, pUnitId) }, null, null, 1
        )
        return if (list.isNotEmpty()) list[0] else null
    }

    /**
     * Any existing row for the offerId and unitId pair is removed before the insert, so the pair
     * stays unique.
     */
    fun updateOrAddNative(
        pOfferNative: OfferNative,
        @Parameter(columnName = "offer_id") offerId: String = pOfferNative.offerId,
        @Parameter(columnName = "unit_id") unitId: String = pOfferNative.unitId
    ) {
        this.delete(OfferNative::class.java, { arrayOf(offerId, unitId) }, null)
        this.insert(pOfferNative)
    }
}
