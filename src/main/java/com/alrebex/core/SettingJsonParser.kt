/*
 * Turns a settings response into Setting rows saved through SettingRepository, then records when
 * this happened. parseSettings first writes one row per entry under unit, then one default row per
 * ad type under fixed ids, and finally stores the current time as cache_time in the rx_setting
 * preferences. Each row is filled by applyCommonSetting first and then, for floating-window types,
 * partly overwritten by applyFlowWindowSetting. Because of this order, the flow values win where
 * both set the same field.
 */
package com.alrebex.core

import com.alrebex.RContext
import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.rcommonlib.utils.SharedPreferencesUtil
import com.alrebex.rcommonlib.utils.runTrue
import org.json.JSONObject

class SettingJsonParser {

    companion object {
        //JSON Key
        const val DEF_BANNER_KEY = "def_banner"
        const val DEF_SPLASH_KEY = "def_splash"
        const val DEF_NATIVE_KEY = "def_native"
        const val DEF_REWARD_VIDEO_KEY = "def_rv"
        const val DEF_INTERSTITIAL_KEY = "def_iv"
        const val DEF_ICON_KEY = "def_ic"
        const val DEF_FLOW_ICON_KEY = "def_fic"
        const val DEF_OW_NATIVE_KEY = "def_ow_native"
        const val DEF_OW_FLOW_ICON_KEY = "def_ow_fic"
        const val DEF_OW_ICON_KEY = "def_ow_ic"

        const val UNIT_KEY = "unit"

        // 常规
        const val CLOSE_BUTTON_DELAY_KEY = "scbt"
        const val CLOSE_BUTTON_POS_KEY = "scbp"
        const val AD_CACHE_TIME_KEY = "act"
        const val UID_KEY = "uid"

        // ** 以下项目只有悬浮窗才具有
        // 广告窗再次出现时间间隔，即关闭后多久在出现
        const val RESHOW_TIME_KEY = "rcb"

        // 广告窗口初始显示时距离屏幕边缘的距离，不是坐标， 是一个value01.value02格式的字符串，如"10,20" value01是左右方向距离，value02是上下方向距离
        const val FLOW_WINDOW_POSITION_KEY = "ifwsp"

        // 默认半隐藏设置，如果是1，默认半隐藏悬浮窗口，如果是0，默认不隐藏悬浮窗口
        const val FLOW_WINDOW_HALF_HIDDEN_KEY = "fwg"

        // 悬浮窗是否可以进行拖动(移动)，如果是1，可拖动，如果是0，不可以拖动
        const val FLOW_WINDOW_DRAG_KEY = "fwd"

        // 悬浮窗的关闭按钮多久后出现。单位秒，默认3秒，等于0的时候，立刻出现
        const val FLOW_WINDOW_CLOSE_BUTTON_DELAY_KEY = "fwscb"

        // ** 以下项目只有[利益点插屏场景/全屏 Native 场景]才具有
        // ar是否允许广告届满后用摇一摇代替点击
        const val AR_ENABLE_KEY = "scr"

        // shake是否允许广告中摇动手机的动作被监控广播
        const val SHAKE_ENABLE_KEY = "ss"

        // shake摇动动画的提示内容
        const val SHAKE_HINT_KEY = "st"

        // temp1, 0 or 1, 其他值表示 fasle, 是否开启利益点关闭前先跟他交互
        const val CLOSE_TO_INTERACTIVE_KEY = "it"

    }

    /**
     * Null input still runs every default parse. Each default row is then saved with only its id
     * set, plus the flow defaults for types 5 and 15, and the cache time is still stored.
     */
    fun parseSettings(jsonResp: JSONObject?) {
        parseUnitSettings(jsonResp?.optJSONObject(UNIT_KEY))

        // banner
        parseDefaultSetting(2, jsonResp?.optJSONObject(DEF_BANNER_KEY))
        // splash
        parseDefaultSetting(3, jsonResp?.optJSONObject(DEF_SPLASH_KEY))
        // native
        parseDefaultSetting(42, jsonResp?.optJSONObject(DEF_NATIVE_KEY))
        // interstitial
        parseDefaultSetting(287, jsonResp?.optJSONObject(DEF_INTERSTITIAL_KEY))
        // reward video
        parseDefaultSetting(94, jsonResp?.optJSONObject(DEF_REWARD_VIDEO_KEY))
        // native icon
        parseDefaultSetting(4, jsonResp?.optJSONObject(DEF_ICON_KEY))
        // flow icon
        parseDefaultSetting(5, jsonResp?.optJSONObject(DEF_FLOW_ICON_KEY))
        // open wall native
        parseDefaultSetting(16, jsonResp?.optJSONObject(DEF_OW_NATIVE_KEY))
        // open wall icon
        parseDefaultSetting(14, jsonResp?.optJSONObject(DEF_OW_ICON_KEY))
        // open wall flow icon
        parseDefaultSetting(15, jsonResp?.optJSONObject(DEF_OW_FLOW_ICON_KEY))

        saveCacheTime()
    }

    private fun parseUnitSettings(unitJson: JSONObject?) {
        if (null != unitJson) {
            // The keys of the unit object are not used as ids. The id comes from the uid field
            // inside each entry, read as an int and turned into a string.
            val iterator = unitJson.keys()
            while (iterator.hasNext()) {
                unitJson.optJSONObject(iterator.next()).apply {
                    val setting = Setting()
                    setting.unitId = this?.optInt(UID_KEY).toString()
                    applyCommonSetting(setting, this)
                    // A unit entry gets floating-window values only when it carries the fwg key,
                    // and they are applied as type 5.
                    if (this?.has(FLOW_WINDOW_HALF_HIDDEN_KEY) == true)
                        applyFlowWindowSetting(5, this, setting)
                    SettingRepository.updateOrAddSetting(setting)
                }
            }
        }
    }

    /**
     * A type outside the listed codes keeps the Setting's own unitId and is still saved. For types
     * 4, 5, 14, 15 and 16 the stored id differs from the JSON key it was read from. For example,
     * type 4 is read from def_ic but stored as def_native_icon.
     */
    private fun parseDefaultSetting(type: Int, defJson: JSONObject?) {
        val setting = Setting()
        when (type) {
            2 -> {
                setting.unitId = DEF_BANNER_KEY
            }
            287 -> {
                setting.unitId = DEF_INTERSTITIAL_KEY
            }
            42 -> {
                setting.unitId = DEF_NATIVE_KEY
            }
            3 -> {
                setting.unitId = DEF_SPLASH_KEY
            }
            94 -> {
                setting.unitId = DEF_REWARD_VIDEO_KEY
            }
            4 -> {
                setting.unitId = "def_native_icon"
            }
            5 -> {
                setting.unitId = "def_flowicon"
            }
            14 -> {
                setting.unitId = "def_ow_native_icon"
            }
            15 -> {
                setting.unitId = "def_ow_flowicon"
            }
            16 -> {
                setting.unitId = "def_ow_native"
            }
        }
        applyCommonSetting(setting, defJson)
        applyFlowWindowSetting(type, defJson, setting)
        SettingRepository.updateOrAddSetting(setting)
    }

    private fun applyFlowWindowSetting(adType: Int, unitDefJson: JSONObject?, s: Setting) {
        // For types 5 and 15 this replaces the adCacheTime and closeButtonDelayTime values set by
        // applyCommonSetting. If the JSON is present but has no fwscb key, optInt gives 0, and the
        // fallback of 3 applies only when the JSON is null.
        if (adType == 5 || adType == 15) {
            s.apply {
                adCacheTime = 300L
                closeButtonDelayTime = unitDefJson?.optInt(FLOW_WINDOW_CLOSE_BUTTON_DELAY_KEY)?:3
                val startPosList =
                    unitDefJson?.optString(FLOW_WINDOW_POSITION_KEY, "0,20")?.split(",")
                if (startPosList != null) {
                    // 只有正好两个值时才设置初始位置
                    (startPosList.size == 2).runTrue {
                        positionX = startPosList[0].toInt()
                        positionY = startPosList[1].toInt()
                    }
                }
                // As with the delay, a present object without the key yields 0 from optInt, while
                // null JSON yields the value after ?:. So halfHidden is 0 in the first case and -1
                // in the second.
                dragEnable = unitDefJson?.optInt(FLOW_WINDOW_DRAG_KEY)?:0
                halfHidden = unitDefJson?.optInt(FLOW_WINDOW_HALF_HIDDEN_KEY)?:-1
                // 默认10秒
                reShowTime = unitDefJson?.optInt(RESHOW_TIME_KEY, 10)?:10
            }
        }
    }

    private fun applyCommonSetting(setting: Setting, unitDefJson: JSONObject?) {
        if (null != unitDefJson) {
            // Null JSON leaves every field at the Setting's own defaults. The fallbacks here apply
            // only to keys missing from a present object, and 24 * 60 * 60 is 86400.
            setting.closeButtonDelayTime = unitDefJson.optInt(CLOSE_BUTTON_DELAY_KEY, 3)
            setting.closeButtonPos = unitDefJson.optInt(CLOSE_BUTTON_POS_KEY, 2)
            setting.adCacheTime = unitDefJson.optLong(AD_CACHE_TIME_KEY, 24 * 60 * 60)
            setting.arEnable = unitDefJson.optInt(AR_ENABLE_KEY, -1) // 默认不支持
            setting.shackEnable = unitDefJson.optInt(SHAKE_ENABLE_KEY, -1)
            setting.shackHint = unitDefJson.optString(SHAKE_HINT_KEY)
            // With no fallback given, close2Interactive becomes 0 when the key is absent.
            setting.close2Interactive = unitDefJson.optInt(CLOSE_TO_INTERACTIVE_KEY)
        }

    }

    private fun saveCacheTime() {
        // Runs only after every row has been written, so an exception during parsing means no time
        // is saved.
        SharedPreferencesUtil.putLong(RContext.getInstance().context, "rx_setting", "cache_time", System.currentTimeMillis())
    }

}
