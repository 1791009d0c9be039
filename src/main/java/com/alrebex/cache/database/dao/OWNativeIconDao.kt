/*
 * Keeps native icon offers by unit id. Writes go through an insert-or-update keyed on the unit,
 * reads return the first or the newest row for a unit, and deletes clear a unit's rows.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class OWNativeIconDao(freezaDatabaseHelper: FreezaDatabaseHelper) : FreezaDao(freezaDatabaseHelper) {


    fun getAllNativeIcon(): List<OfferOWNativeIcon> {
        val nativeList = select(OfferOWNativeIcon::class.java, null, null, null,
            null)
        return nativeList
    }

    /**
     * Sorts by cache_time descending without a limit and keeps only the first element, which is
     * the newest row for the unit.
     */
    fun getNativeIconByUnitId(@Parameter("unit_id") pUnitId: String): OfferOWNativeIcon? {
        val nativeList = select(OfferOWNativeIcon::class.java,
            {arrayOf(pUnitId)},
            {arrayOf("=")},
            "cache_time DESC",
            null)
        return if (nativeList.isEmpty()) null else nativeList[0]
    }

    /**
     * Existence is checked with pOW.unitId while the update uses the unitId argument. With the
     * default these are the same value.
     */
    fun updateOrAddNativeIcon(pOW: OfferOWNativeIcon, @Parameter(columnName = "unit_id") unitId: String = pOW.unitId) {
        var offerOWNativeIcon = getNativeIconOffer(pOW.unitId)

        if (offerOWNativeIcon == null) {
            insert(pOW)
        } else {
            update(pOW, {arrayOf(unitId)}, null)
        }
    }

    /**
     * True only when delete reports at least one removed row.
     */
    fun deleteNativeIcon(@Parameter(columnName = "unit_id") pUnitId: String) : Boolean {
        val result = delete(OfferOWNativeIcon::class.java, {arrayOf(pUnitId)}, null)
        return result > 0
    }

    /**
     * Limit 1 with no ordering, so when a unit has several rows the result is whichever the query
     * yields first.
     */
    fun getNativeIconOffer(@Parameter("unit_id") pUnitId: String): OfferOWNativeIcon? {
        var nativeList = select(OfferOWNativeIcon::class.java, {arrayOf(pUnitId)}, null, null, 1)
        return if (nativeList.isEmpty()) null else nativeList.get(0)
    }
}
