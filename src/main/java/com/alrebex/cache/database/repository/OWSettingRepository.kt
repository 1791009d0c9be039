package com.alrebex.cache.database.repository

import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.entity.OWSetting

/** The offer wall's one setting row, kept under unit "-1". */
object OWSettingRepository {
    private val dao get() = CacheDatabase.instance.owSettingDao

    fun getSettingByUnitId(unitId: String = "-1"): OWSetting? = dao.getOWSettingByUnitId(unitId)

    fun updateOrAddOWSetting(setting: OWSetting) = dao.updateOrAddSetting(setting)
}
