/*
 * Data access for OfferBanner rows keyed by offer id and unit id. Each method annotates its key
 * parameters with @Parameter column names. The value arrays in the lambdas are given in the same
 * order as those parameters. The operator array is either null or explicit, as with "=" for the
 * unit lookup.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferBanner
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class BannerDao(db: FreezaDatabaseHelper) : FreezaDao(db) {


    fun deleteBanner(
        @Parameter(columnName = "offer_id") pOfferId: String,
        @Parameter(columnName = "unit_id") pUnitId: String,
    ): Boolean {
        val criteria = delete<OfferBanner>(
            { arrayOf(pOfferId, pUnitId) },
            null
        )
        // delete yields a row count, so true means at least one matching banner was removed; zero
        // matches gives false.
        return criteria > 0
    }

    fun getAllBanner(): List<OfferBanner> {
        return select<OfferBanner>()
    }

    fun getBannerByUnitId(
        @Parameter(columnName = "unit_id") pUnitId: String,
    ): OfferBanner? {
        // Sorting by cache_time DESC makes index 0 the most recently cached banner for the unit,
        // and an empty result gives null.
        val query = select<OfferBanner>(
            { arrayOf(pUnitId) },
            { arrayOf("=") },
            "cache_time DESC", null
        )
        return query.getOrNull(0)
    }

    fun getBannerOffer(
        @Parameter(columnName = "offer_id") pOfferId: String,
        @Parameter(columnName = "unit_id") pUnitId: String,
    ): OfferBanner? {
        // The trailing 1 limits the result to one row, since only existence or the first match is
        // needed.
        val query = select<OfferBanner>(
            { arrayOf(pOfferId, pUnitId) },
            null, null, 1
        )
        return query.getOrNull(0)
    }

    /**
     * The defaulted offerId and unitId take the banner's own keys, so the update below targets
     * rows with the same offer and unit. If no such row exists, the banner is inserted instead.
     */
    fun updateOrAddBanner(
        pOfferBanner: OfferBanner,
        @Parameter(columnName = "offer_id") offerId: String = pOfferBanner.offerId,
        @Parameter(columnName = "unit_id") unitId: String = pOfferBanner.unitId,
    ) {
        val result =
            getBannerOffer(pOfferBanner.offerId, pOfferBanner.unitId)
        if (result == null) {
            insert(pOfferBanner)
        } else {
            update(
                pOfferBanner,
                { arrayOf(offerId, unitId) },
                null
            )
        }
    }
}
