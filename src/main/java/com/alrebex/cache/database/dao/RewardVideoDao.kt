/*
 * Caches reward video offers keyed by unit id and offer id. cacheRewardVideo looks up the pair
 * through getByOffer and then updates or inserts. removeCache deletes the pair, and
 * getRewardVideoByUnitId returns one cached offer for a unit.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.entity.OfferRewardVideo
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class RewardVideoDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    /**
     * 添加 reward 缓存
     *
     * @param video reward 广告 offer
     */
    @Throws
    fun cacheRewardVideo(
        video: OfferBase,
        @Parameter(columnName = "unit_id") unitId: String = video.unitId,
        @Parameter(columnName = "offer_id") offerId: String = video.offerId
    ) {
        // The existence check always uses the ids carried by video. The update matches the unitId
        // and offerId arguments, which default to those same ids.
        val isExist = getByOffer(video) != null
        if (isExist) {
            update(video, { arrayOf(unitId, offerId) }, null)
        } else {
            insert(video)
        }
    }

    fun getByOffer(
        offer: OfferBase,
        @Parameter(columnName = "unit_id") unitId: String = offer.unitId,
        @Parameter(columnName = "offer_id") offerId: String = offer.offerId
    ): OfferRewardVideo? {
        return select(
            OfferRewardVideo::class.java,
            { arrayOf(unitId, offerId) }, null, null, 1).firstOrNull()
    }

    /**
     * 清除缓存
     *
     * @param unitId
     * @param offerId
     */
    @Throws
    fun removeCache(@Parameter(columnName = "unit_id") unitId: String,
                    @Parameter(columnName = "offer_id") offerId: String) {
        delete(OfferRewardVideo::class.java, { arrayOf(unitId, offerId) }, null)
    }

    @Throws
    fun getRewardVideoByUnitId(@Parameter(columnName = "unit_id") unitId: String?): OfferRewardVideo? {
        // A null unit id returns null without querying. No order clause is passed, so when a unit
        // has several offers, which one comes back is left to the query.
        if (unitId == null) {
            return null
        }
        return select(OfferRewardVideo::class.java,
            { arrayOf(unitId) }, null, null, 1).firstOrNull()
    }
}
