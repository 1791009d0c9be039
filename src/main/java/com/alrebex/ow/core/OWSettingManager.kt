/*
 * Loads the offer wall setting for a unit, preferring the locally cached copy and falling back to
 * an HTTP request whose JSON reply is parsed and cached. loadSetting fails at once through the
 * callback when the SDK is not initialized, reports device state, then either hands back the
 * cached setting or sends the request with SettingResponseListener. The listener writes a parsed
 * setting to the repository before reporting success, and reports failure for network errors, code
 * errors and unparsable replies. The manager is a lazily created singleton in synchronized mode.
 */
package com.alrebex.ow.core

import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.cache.database.repository.OWSettingRepository
import com.alrebex.http.RHttpHelper
import com.alrebex.ow.core.manager.CommonParamsProvider
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.ParamsTool
import org.json.JSONObject

class OWSettingManager private constructor() {

    private object InstanceFactory : () -> OWSettingManager {
        override fun invoke(): OWSettingManager {
            return OWSettingManager()
        }
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory)

        fun getInstance(): OWSettingManager {
            return instanceLazy.value
        }
    }

    interface LoadCallback {

        fun onLoadSuccess(setting: OWSetting)

        fun onLoadFailed()
    }

    /**
     * The callback is optional; with null, a successful request still caches the setting but
     * nothing is notified.
     */
    fun loadSetting(unitId: String, callback: LoadCallback? = null) {
        if (!RXSDK.isInitialized()) {
            RXLogUtil.d("sdk has not been inited, offer wall setting loaded failed")
            callback?.onLoadFailed()
            return
        }
        CommonParamsProvider.reportDeviceState()
        val setting = OWSettingRepository.getSettingByUnitId()
        if (setting != null) {
            callback?.onLoadSuccess(setting)
            return
        }
        val unitParams = ParamsTool.structureUnitParams(unitId)
        RHttpHelper.getRequest("https://settings.example/unit/v1", unitParams, SettingResponseListener(unitId, callback))
    }

    class SettingResponseListener(private val unitId: String, private val callback: LoadCallback?) : RCustomResponseListener<String>() {
        override fun onRequestSucceed(what: Int, response: Response<String?>?) {
            response?.let {
                try {
                    val json = JSONObject(it.get())
                    // A missing status defaults to 2, so {"data":...} without status counts as
                    // failure, while status 1 goes on to parse data.
                    val status = json.optInt("status", 2)
                    if (status == 2) {
                        RXLogUtil.e("load ow setting failed: $status")
                        callback?.onLoadFailed()
                        return
                    }
                    val dataJson = json.optJSONObject("data")
                    // The setting is parsed under the fixed id "-1", not unitId.
                    val setting = OWSetting.fromJson("-1", dataJson)
                    if (setting != null) {
                        RXLogUtil.d("load ow setting success, save to cache, unitId: $unitId")
                        OWSettingRepository.updateOrAddOWSetting(setting)
                        if (callback != null) {
                            callback.onLoadSuccess(setting)
                            return
                        }
                    }
                } catch (e: Exception) {
                    // Covers both a throwing response get() and malformed JSON.
                    RXLogUtil.d("get ow setting failed: response get result failed, unitId: $unitId")
                    if (callback != null) {
                        callback.onLoadFailed()
                        return
                    }
                }
            }
            // Reached not only for a null response but also when fromJson returns null, or when
            // callback is null after a parse or an exception, where onLoadFailed is then a no-op.
            RXLogUtil.d("get ow setting failed: response is null, unitId: $unitId")
            callback?.onLoadFailed()
        }

        override fun onRequestFailed(what: Int, response: Response<String?>?) {
            callback?.onLoadFailed()
        }

        override fun onCodeError(what: Int, response: Response<String?>?) {
            callback?.onLoadFailed()
        }

    }



}
