/*
 * Caches OfferInterstitial rows keyed by the unit_id and offer_id pair, with a lookup by unit_id
 * alone for reading back an offer cached for a unit. cacheInterstitial looks the pair up through
 * getByOffer and updates the row it finds or inserts a new one, and removeCache deletes by the
 * same pair.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferInterstitial
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class InterstitialDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun cacheInterstitial(
        inter: OfferInterstitial, @Parameter(columnName = "unit_id") unitId: String = inter.unitId,
        @Parameter(columnName = "offer_id") offerId: String = inter.offerId
    ) {
        if (getByOffer(inter) != null) {
            this.update(inter, { arrayOf(unitId, offerId) }, null)
        } else {
            this.insert(inter)
        }
    }

    fun getByOffer(
        offer: OfferInterstitial,
        @Parameter(columnName = "unit_id") unitId: String = offer.unitId,
        @Parameter(columnName = "offer_id") offerId: String = offer.offerId
    ): OfferInterstitial? {
        val list = select(
            OfferInterstitial::class.java, { arrayOf(unitId, offerId) }, null, null, 1
        )
        return if (list.isNotEmpty()) list[0] else null
    }

    fun getInterstitialByUnitId(@Parameter(columnName = "unit_id") unitId: String?): OfferInterstitial? {
        // A null unit id returns null at once, before any query is built.
        if (unitId == null) return null
        // Matches on unit_id only with no ordering, so when several offers are cached for the
        // unit, just one of them is returned.
        val list = this.select(
            OfferInterstitial::class.java, { arrayOf(unitId) }, null, null, 1
        )
        return if (list.isNotEmpty()) list[0] else null
    }

    fun removeCache(
        @Parameter(columnName = "unit_id") unitId: String,
        @Parameter(columnName = "offer_id") offerId: String
    ) {
        this.delete(OfferInterstitial::class.java, { arrayOf(unitId, offerId) }, null)
    }
}
