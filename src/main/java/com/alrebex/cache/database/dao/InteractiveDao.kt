/*
 * Keeps OfferInteractive rows keyed by unit_id. cacheOffer looks the unit up through getByUnitId
 * and then updates the row it finds or inserts a new one, while deleteByUnitId removes the unit's
 * rows.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferInteractive
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class InteractiveDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun cacheOffer(
        offer: OfferInteractive, @Parameter(columnName = "unit_id") unitId: String = offer.unitId,
    ) {
        // The check and the write are two separate calls, so a row is inserted only when the
        // lookup found none for the unit.
        if (getByUnitId(offer.unitId) != null) {
            this.update(offer, { arrayOf(unitId) }, null)
        } else {
            this.insert(offer)
        }
    }

    fun deleteByUnitId(@Parameter(columnName = "unit_id") unitId: String) {
        this.delete(OfferInteractive::class.java, { arrayOf(unitId) }, null)
    }

    fun getByUnitId(@Parameter(columnName = "unit_id") unitId: String): OfferInteractive? {
        val list = this.select(OfferInteractive::class.java, { arrayOf(unitId) }, null, null, 1)
        return if (list.isNotEmpty()) list[0] else null
    }
}
