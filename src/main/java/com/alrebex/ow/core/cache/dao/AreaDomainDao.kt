/*
 * Stores AreaDomain rows keyed by their id column, with an upsert that first looks the id up and
 * then inserts or updates.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class AreaDomainDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun addOrUpdateAreaDomain(areaDomain: AreaDomain,
                              @Parameter(columnName = "id")
                              id: String = areaDomain.id) {
        if (getAreaDomainById(id) == null) {
            insert(areaDomain)
        } else {
            // The lambda supplies id as the match value, so the stored row with that id is
            // overwritten with areaDomain.
            update(areaDomain, { arrayOf(id) }, null)
        }
    }

    fun getAreaDomainById(@Parameter(columnName = "id")
                          id: String): AreaDomain? {
        val result = select(AreaDomain::class.java, { arrayOf(id) }, null, null, null)
        // Only the first result is returned; no limit is passed, so any further matches are
        // fetched but ignored.
        return if (result.isEmpty()) {
            null
        } else {
            result[0]
        }
    }
}
