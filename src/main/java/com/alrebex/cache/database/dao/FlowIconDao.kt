/*
 * Data access for OfferFlowIcon rows. It supports insert-or-update keyed by offer and unit id, an
 * insert that reads the row back, and an update by primary id. It also returns the newest
 * unclicked offer of a unit that is still inside the cache window. Values in each lambda follow
 * the order of the method's @Parameter columns.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferFlowIcon
import com.alrebex.cache.database.entity.Setting
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class FlowIconDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    /**
     * No operator array is passed, and every row matching both the offer id and the unit id is
     * returned.
     */
    private fun findOffers(
        @Parameter(columnName = "offer_id") offerId: String,
        @Parameter(columnName = "unit_id") unitId: String
    ): List<OfferFlowIcon> {
        return select(
            { arrayOf(offerId, unitId) },
            null, null, null
        )
    }

    fun addOfferAndGet(
        offerFlowIcon: OfferFlowIcon,
        @Parameter(columnName = "unit_id") unitId: String = offerFlowIcon.unitId,
        @Parameter(columnName = "offer_id") offerId: String = offerFlowIcon.offerId,
        @Parameter(columnName = "cache_time") cacheTime: Long = offerFlowIcon.cacheTime
    ): OfferFlowIcon {
        insert(offerFlowIcon)
        // Reads back by unit, offer and cache time, in the same order as the parameters. It
        // returns the stored row if one is found, and otherwise the argument unchanged.
        return select<OfferFlowIcon>(
            { arrayOf(unitId, offerId, cacheTime) },
            null, null,
            1
        ).getOrNull(0) ?: offerFlowIcon
    }

    fun addOrUpdateOffer(
        offerFlowIcon: OfferFlowIcon,
        @Parameter(columnName = "offer_id") offerId: String = offerFlowIcon.offerId,
        @Parameter(columnName = "unit_id") unitId: String = offerFlowIcon.unitId
    ) {
        val list = findOffers(offerId, unitId)
        if (list.isEmpty()) {
            insert(offerFlowIcon)
        } else {
            update(offerFlowIcon, { arrayOf(offerId, unitId) }, null)
        }
    }

    /**
     * The cutoff is now minus adCacheTime × 1000, so adCacheTime is taken in seconds. For example,
     * an adCacheTime of 3600 keeps only rows cached within the last hour. The operators apply
     * unit_id = unitId, cache_time > cutoff and click_counts < 1. DESC ordering with a limit of 1
     * picks the newest qualifying row, or null if none qualifies.
     */
    fun getEffectiveOfferByUnitId(
        setting: Setting,
        @Parameter(columnName = "unit_id") unitId: String,
        @Parameter(columnName = "cache_time") cacheTime: Long = System.currentTimeMillis()
                - setting.adCacheTime * 1000,
        @Parameter(columnName = "click_counts") clickCounts: Int = 1
    ): OfferFlowIcon? {
        return select<OfferFlowIcon>(
            { arrayOf(unitId, cacheTime, clickCounts) },
            { arrayOf("=", ">", "<") },
            "cache_time DESC", 1
        ).getOrNull(0)
    }

    fun updateOfferById(
        offerFlowIcon: OfferFlowIcon,
        @Parameter(columnName = "id") id: Int = offerFlowIcon.id
    ) {
        // Matches on the primary id column alone, so only the row with this id is overwritten.
        update<OfferFlowIcon>(offerFlowIcon, { arrayOf(id) }, null)
    }

}
