package com.alrebex.cache.database.repository

import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.entity.Setting

/** Unit settings, and each format's defaults under the keys SettingJsonParser stores them by. */
object SettingRepository {
    private val dao get() = CacheDatabase.instance.settingDao

    fun getSettingByUnitId(unitId: String): Setting? = dao.getSettingByUnitId(unitId)

    fun updateOrAddSetting(setting: Setting) = dao.updateOrAddSetting(setting)

    private fun byDefault(key: String): Setting = dao.getSettingByDefault(key) ?: Setting().apply { unitId = key }

    fun getSettingByDefaultBanner() = byDefault("def_banner")
    fun getSettingByDefaultInterstitial() = byDefault("def_iv")
    fun getSettingByDefaultNative() = byDefault("def_native")
    fun getSettingByDefaultSplash() = byDefault("def_splash")
    fun getSettingByDefaultRewardVideo() = byDefault("def_rv")
    fun getSettingByDefaultNativeIcon() = byDefault("def_native_icon")
    fun getSettingByDefaultFlowIcon() = byDefault("def_flowicon")
    fun getSettingByDefaultOWNativeICON() = byDefault("def_ow_native_icon")
    fun getSettingByDefaultOWFlowIcon() = byDefault("def_ow_flowicon")
    fun getSettingByDefaultOWNative() = byDefault("def_ow_native")
}
