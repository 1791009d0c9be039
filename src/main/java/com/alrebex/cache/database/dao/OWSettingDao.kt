/*
 * Keeps one OWSetting per unit id through its own writes: updateOrAddSetting checks for the unit's
 * row, updates it when present and otherwise inserts. The other methods fetch one unit, fetch all,
 * or delete by unit.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class OWSettingDao(freezaDatabaseHelper: FreezaDatabaseHelper) : FreezaDao(freezaDatabaseHelper) {

    /**
     * Limit 1, and null when absent. updateOrAddSetting relies on that null as its existence test.
     */
    fun getOWSettingByUnitId(@Parameter(columnName = "unit_id") unitId: String) : OWSetting? {
        val query = select(OWSetting::class.java, {arrayOf(unitId)}, null, null, 1)
        return if (query.isEmpty()) null else query[0]
    }
    fun getOWSettingAll() : List<OWSetting> {
        return select(OWSetting::class.java, null, null, null, null)
    }

    fun deleteOWSettingByUnitId(@Parameter(columnName = "unit_id") unitId: String) {
        delete(OWSetting::class.java, {arrayOf(unitId)}, null)
    }

     fun updateOrAddSetting(setting: OWSetting, @Parameter(columnName = "unit_id") unitId: String = setting.unitId) {
        val settingList = getOWSettingByUnitId(unitId)
        if (settingList == null) {
            insert(setting)
        } else {
            update(setting, {arrayOf(unitId)}, null)
        }
    }
}
