/*
 * Stores and reads flow-icon offers for an ad unit through the inherited select, insert, update
 * and delete helpers. The @Parameter-annotated arguments supply the column values that each
 * condition lambda returns. Their defaults are taken from the entity or the setting, so callers
 * usually pass only that object.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferOWFlowIcon
import com.alrebex.cache.database.entity.Setting
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class OWFlowIconDao(freezaDatabaseHelper: FreezaDatabaseHelper) : FreezaDao(freezaDatabaseHelper) {

    /**
     * Inserts first, then reads back one row matching this unit id and cache time. If the read
     * finds nothing, the caller still gets the offer it passed in.
     */
    fun addOfferAndGet(pOw: OfferOWFlowIcon, @Parameter(columnName = "unit_id") pUnitId: String = pOw.unitId,
                       @Parameter(columnName = "cache_time") pCacheTime: Long = pOw.cacheTime) : OfferOWFlowIcon {
        insert(pOw)
        val list = select(OfferOWFlowIcon::class.java, {arrayOf(pUnitId, pCacheTime)}, null, null, 1)
        return if (list.isEmpty()) pOw else list[0]
    }

    /**
     * Deletes by unit id alone, so any other row of the same unit matches as well, not only the
     * given offer.
     */
    fun deleteOfferByUnitId(offerOWFlowIcon: OfferOWFlowIcon, @Parameter(columnName = "unit_id") unitId: String = offerOWFlowIcon.unitId) {
        delete(OfferOWFlowIcon::class.java, {arrayOf(unitId)}, null)
    }

    // Newest offer of the unit whose cache time is later than the given one
    fun getEffectiveOfferByUnitId(setting: Setting, @Parameter(columnName = "unit_id") unitId: String,
                                  @Parameter(columnName = "cache_time") cacheTime: Long = System.currentTimeMillis() - setting.adCacheTime * 1000) : OfferOWFlowIcon? {

        // The operators = and > require an equal unit id and a cache_time after the cutoff, newest
        // first, limit 1. For example, with adCacheTime 3600 the default cutoff is the current
        // time minus 3,600,000, so only offers cached since then qualify.
        val list = select(OfferOWFlowIcon::class.java,
            {arrayOf(unitId, cacheTime)}, {arrayOf("=", ">")}, "cache_time DESC", 1)
        return if (list.isEmpty()) null else list[0]
    }

    private fun selectByUnitId(@Parameter(columnName = "unit_id") unitId: String) : List<OfferOWFlowIcon> {
        return select(OfferOWFlowIcon::class.java, {arrayOf(unitId)}, null, null, null)
    }

    /**
     * Upsert on unit id: when the unit already has a row it is updated in place, otherwise the
     * offer is inserted.
     */
    fun addOrUpdateOffer(offerOWFlowIcon: OfferOWFlowIcon, @Parameter(columnName = "unit_id") unitId: String = offerOWFlowIcon.unitId) {
        val list = selectByUnitId(unitId)
        if (list.isEmpty()) {
            insert(offerOWFlowIcon)
        } else {
            update(offerOWFlowIcon, {arrayOf(unitId)}, null)
        }
    }

    /**
     * Targets a single row by its id rather than by unit.
     */
    fun updateOfferById(offerOWFlowIcon: OfferOWFlowIcon, @Parameter(columnName = "id") id: Int = offerOWFlowIcon.id) {
        update(offerOWFlowIcon, {arrayOf(id)}, null)
    }
}
