/*
 * Gives each ad unit its Setting and Template on top of the load and show status tracking. The
 * Setting comes from SettingRepository, with a per-ad-type default chosen through the subclass's
 * getAdType when the unit has no row of its own. The Template is read from TemplateRepository on
 * every call. loadTemplate checks the template's age and, when it is stale, requestUnitTemplate
 * fetches a new one, parses it with TemplateJsonParser and stores it through
 * TemplateRepository.onChange, so later getTemplate calls return it.
 */
package com.alrebex.core

import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.entity.Template
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.cache.database.repository.TemplateRepository
import com.alrebex.http.RHttpHelper
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.ParamsTool
import org.json.JSONObject

abstract class AdStrategyController(private val unitId: String)
    : AdStatusController(unitId) {

    /**
     * Selects the default Setting when the unit has no row of its own, so it must return one of
     * the codes handled in cachedUnitSetting.
     */
    abstract fun getAdType(): Int

    /**
     * Returns the cached template of this unit.
     */
    fun getTemplate(): Template = TemplateRepository.getTemplateByUnitId(unitId)

    /**
     * Resolved once per controller, on the first getUnitSetting call, so repository changes made
     * after that are not seen by this instance. A unit-specific row wins over the type default.
     */
    private val cachedUnitSetting: Setting by lazy {
        var setting = SettingRepository.getSettingByUnitId(unitId)
        if (null == setting) {
            // An unlisted code throws IllegalArgumentException from the lazy initializer, so the
            // error appears at the first getUnitSetting call rather than at construction.
            setting = when (getAdType()) {
                2 -> SettingRepository.getSettingByDefaultBanner()
                287 -> SettingRepository.getSettingByDefaultInterstitial()
                42 -> SettingRepository.getSettingByDefaultNative()
                3 -> SettingRepository.getSettingByDefaultSplash()
                94 -> SettingRepository.getSettingByDefaultRewardVideo()
                4 -> SettingRepository.getSettingByDefaultNativeIcon()
                5 -> SettingRepository.getSettingByDefaultFlowIcon()
                14 -> SettingRepository.getSettingByDefaultOWNativeICON()
                15 -> SettingRepository.getSettingByDefaultOWFlowIcon()
                16 -> SettingRepository.getSettingByDefaultOWNative()
                else -> throw IllegalArgumentException("Undefined ad type when get unit setting." +
                        "The unitId is $unitId and adType is ${getAdType()}")
            }
        }
        setting
    }

    fun getUnitSetting(): Setting {
        return cachedUnitSetting
    }

    /**
     * Returns the number of times ads under this unit id have been requested in history.
     */
    fun getHistoricTimes(): Int {
        return RequestTimesRepository.getHistoryTimes(unitId)
    }

    /**
     * Requests the unit template again when the cached one is older than three hours.
     */
    fun loadTemplate() {
        try {
            // 10800000 ms is 3 × 60 × 60 × 1000, or three hours. A template stamped 3 hours and 1
            // ms ago is refetched, and one stamped 2 hours ago is kept.
            if (System.currentTimeMillis() - getTemplate().templateTime > 10800000L) {
                requestUnitTemplate()
            }
        } catch (e: Exception) {
            // Exceptions from the template read or from starting the request are only logged, so
            // load goes on without a fresh template.
            RXLogUtil.e("An error occurred while requesting the template, error: ${e.message}")
        }
    }

    private fun requestUnitTemplate() {
        RHttpHelper.getRequest("https://settings.adserver.example/ad/v1", ParamsTool.structureUnitParams(unitId),
            object : RCustomResponseListener<String>() {
                override fun onCodeError(responseCode: Int, response: Response<String?>?) {}
                override fun onRequestFailed(responseCode: Int, response: Response<String?>?) {}
                override fun onRequestSucceed(responseCode: Int,
                                              response: Response<String?>?) {
                    if (response != null) {
                        val strResp = response.get()
                        try {
                            val jsonResp = JSONObject(strResp)
                            // A missing status defaults to 2, so only an explicit status of 1
                            // leads to parsing. Code errors, failed requests and malformed JSON
                            // all leave the stored template as it was.
                            val status: Int = jsonResp.optInt("status", 2)
                            if (status == 1) {
                                val template = TemplateJsonParser()
                                    .parseTemplate(unitId, jsonResp.optJSONObject("data"))
                                if (null != template) {
                                    TemplateRepository.onChange(template)
                                }
                            }
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            })
    }

}
