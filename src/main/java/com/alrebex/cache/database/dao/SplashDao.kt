/*
 * Stores splash offers per unit id and offer id, each with a cache_time. getShowOfferByUnitId
 * returns the newest offer for a unit whatever its age. getEffectiveOfferByUnitId returns the
 * newest one cached after a cutoff taken from the unit's Setting. addOrUpdateOffer looks for rows
 * with the same offer and unit before choosing insert or update, and deleteOfferByOfferId removes
 * such rows.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferSplash
import com.alrebex.cache.database.entity.Setting
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class SplashDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    @Throws
    fun getShowOfferByUnitId(
        setting: Setting,
        @Parameter(columnName = "unit_id") unitId: String): OfferSplash? {
        // setting is not read here. Rows are sorted newest first and the first one is taken.
        return select(OfferSplash::class.java,
            {
                arrayOf(unitId)
            }, null, "cache_time DESC", null)
            .firstOrNull()
    }

    /**
     * The default cutoff treats adCacheTime as seconds. With 3600, only offers cached within the
     * last hour qualify. setting is read only for this default.
     */
    @Throws
    fun getEffectiveOfferByUnitId(
        setting: Setting,
        @Parameter(columnName = "unit_id") unitId: String,
        @Parameter(columnName = "cache_time") minCacheTime: Long =
            System.currentTimeMillis() - setting.adCacheTime * 1000): OfferSplash? {
        return select(OfferSplash::class.java,
            {
                arrayOf(unitId, minCacheTime)
            },
            // unit_id must match, cache_time must be newer
            { arrayOf("=", ">") }, "cache_time DESC", 1).firstOrNull()
    }

    @Throws
    private fun getOffersByOfferAndUnit(
        @Parameter(columnName = "offer_id") offerId: String,
        @Parameter(columnName = "unit_id") unitId: String): List<OfferSplash> {
        return select(OfferSplash::class.java,
            { arrayOf(offerId, unitId) }, null, null, null)
    }

    @Throws
    fun addOrUpdateOffer(offerSplash: OfferSplash,
                         @Parameter(columnName = "offer_id") offerId: String = offerSplash.offerId,
                         @Parameter(columnName = "unit_id") unitId: String = offerSplash.unitId) {
        val isExist = getOffersByOfferAndUnit(offerId, unitId).isNotEmpty()

        if (!isExist) {
            insert(offerSplash)
        } else {
            update(offerSplash, { arrayOf(offerId, unitId) }, null)
        }
    }

    @Throws
    fun deleteOfferByOfferId(@Parameter(columnName = "offer_id") offerId: String,
                             @Parameter(columnName = "unit_id") unitId: String) {
        delete(OfferSplash::class.java, { arrayOf(offerId, unitId) }, null)
    }
}
