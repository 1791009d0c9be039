/*
 * Manages cached OfferNativeIcon rows keyed by the offer_id and unit_id pair.
 * updateOrAddNativeIcon looks the pair up with getNativeIconOffer and updates the row it finds or
 * inserts a new one, unlike the delete-then-insert used for native offers. getNativeIconByUnitId
 * returns the newest icon for a unit, and deleteNativeIcon reports whether any row was removed.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferNativeIcon
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class NativeIconDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun deleteNativeIcon(
        @Parameter(columnName = "offer_id") pOfferId: String,
        @Parameter(columnName = "unit_id") pUnitId: String
    ): Boolean {
        // Returns true when the delete count is above 0, and false when no row matched the pair.
        return this.delete(
            OfferNativeIcon::class.java,
            { arrayOf(pOfferId, pUnitId) }, null
        ) > 0
    }

    fun getAllNativeIcon(): List<OfferNativeIcon> {
        return this.select(OfferNativeIcon::class.java, null, null, null, null)
    }

    fun getNativeIconByUnitId(@Parameter(columnName = "unit_id") pUnitId: String): OfferNativeIcon? {
        // Reads all of the unit's rows in cache_time DESC order and keeps only the first. For
        // example, with rows cached at 100 and 200, the row from 200 is returned.
        val list = this.select(
            OfferNativeIcon::class.java, { arrayOf(pUnitId) }, { arrayOf("=") }, "cache_time DESC", null
        )
        return if (list.isNotEmpty()) list[0] else null
    }

    fun getNativeIconOffer(
        @Parameter(columnName = "offer_id") pOfferId: String,
        @Parameter(columnName = "unit_id") pUnitId: String
    ): OfferNativeIcon? {
        val list = this.select(
            OfferNativeIcon::class.java, { arrayOf(pOfferId, pUnitId) }, null, null, 1
        )
        return if (list.isNotEmpty()) list[0] else null
    }

    fun updateOrAddNativeIcon(
        pOfferNativeIcon: OfferNativeIcon,
        @Parameter(columnName = "offer_id") offerId: String = pOfferNativeIcon.offerId,
        @Parameter(columnName = "unit_id") unitId: String = pOfferNativeIcon.unitId
    ) {
        if (getNativeIconOffer(pOfferNativeIcon.offerId, pOfferNativeIcon.unitId) == null) {
            this.insert(pOfferNativeIcon)
        } else {
            this.update(pOfferNativeIcon, { arrayOf(offerId, unitId) }, null)
        }
    }
}
