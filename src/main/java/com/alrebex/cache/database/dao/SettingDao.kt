/*
 * Stores Setting rows keyed by unit_id and judges cache freshness from a shared-preferences
 * timestamp. Reads take the first matching row. updateOrAddSetting looks the unit up first and
 * then inserts or updates. getOrCreateSetting builds a default Setting when nothing is stored.
 */
package com.alrebex.cache.database.dao

import com.alrebex.RContext
import com.alrebex.cache.database.entity.Setting
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import com.alrebex.rcommonlib.utils.SharedPreferencesUtil

class SettingDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun getSettingByUnitId(
        @Parameter(columnName = "unit_id") unitId: String): Setting? {
        val settings = select(Setting::class.java,
            { arrayOf(unitId) }, null, null, 1
        )
        return if (settings.isNotEmpty()) {
            settings[0]
        } else {
            null
        }
    }

    @Throws
    fun updateOrAddSetting(setting: Setting, @Parameter(columnName = "unit_id") unitId: String = setting.unitId) {
        if (getSettingByUnitId(unitId) == null) {
            insert(setting)
        } else {
            update(setting, { arrayOf(unitId) }, null)
        }
    }

    @Throws
    private fun getOrCreateSetting(@Parameter(columnName = "unit_id") unitId: String): Setting {
        val settings = select(Setting::class.java,
            { arrayOf(unitId) }, null, null, null)
        return if (settings.isNotEmpty()) {
            settings[0]
        } else {
            // The new Setting is only returned, not inserted, so later reads find no row until
            // updateOrAddSetting stores one.
            val setting = Setting()
            setting.unitId = unitId
            setting
        }
    }

    @Throws
    fun isCacheValid(): Boolean {
        val last = SharedPreferencesUtil.getLong(
            RContext.getInstance().context,
            "rx_setting",
            "cache_time",
            0L
        )
        val curTime = System.currentTimeMillis()
        // The window is 21,600,000 ms, which is six hours. With no stored time, the default 0
        // makes the difference huge, so the cache counts as invalid. A time written five hours ago
        // gives 18,000,000, so the cache counts as valid.
        return curTime - last < 6 * 60 * 60 * 1000L
    }

    @Throws
    fun getSettingAll(): List<Setting> {
        return select(Setting::class.java, null, null, null, null)
    }

    fun getSettingByDefault(defaultAdType: String): Setting? {
        return getOrCreateSetting(defaultAdType)
    }
}
