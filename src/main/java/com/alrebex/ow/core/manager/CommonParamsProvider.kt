/*
 * Holds two server-issued codes in memory and feeds them into request parameters.
 * reportDeviceState sends adid and fpid in a GET request whose URL first goes through
 * UrlManager.applyAreaDomain. On success the listener passes the body to parseDeviceState, which
 * overwrites statusCode and deviceCode. getStateParams reads the same two fields, so until a
 * report succeeds it returns an empty map.
 */
package com.alrebex.ow.core.manager

import com.alrebex.RContext
import com.alrebex.http.RHttpHelper
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.DeviceUtil
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.tinsot.TinsotSDK
import org.json.JSONObject

/**
 * 常用设备/用户状态码与设备码提供器。
 *
 * 封装了设备状态与用户状态码的静态数据，并提供设备状态上报、本地缓存读取
 * 与请求参数填充能力。
 */
object CommonParamsProvider {

    /** 设备状态接口地址。 */
    private const val devStateUrl = "https://api.offerwall.example/devstate"

    /** 常用用户状态码缓存。 */
    private var statusCode = ""

    /** 常用设备状态码缓存。 */
    private var deviceCode = ""

    /**
     * 上报设备状态。
     *
     * 提交 adid 与 fpid，解析响应中的状态码与设备码并刷新本地缓存。
     */
    fun reportDeviceState() {
        // If getRuId throws anything, fpid is sent as an empty string and the report still goes
        // out.
        val fpid = try {
            TinsotSDK.getRuId()
        } catch (e: Throwable) {
            ""
        }
        val adid = DeviceUtil.getGaid(RContext.getInstance().context)
        val params =
            mapOf(
                "adid" to adid,
                "fpid" to fpid
            )
        RHttpHelper.getRequest(
            UrlManager.applyAreaDomain(devStateUrl),
            params,
            DeviceStateResponseListener()
        )
    }

    /**
     * 解析设备状态响应数据，更新本地缓存。
     */
    private fun parseDeviceState(response: String) {
        try {
            val data = JSONObject(response).optJSONObject("data")
            // Without a data object both codes keep their previous values; with one, a missing key
            // sets that code to an empty string, because optString defaults to that.
            if (data != null) {
                statusCode = data.optString("u_stat_list")
                deviceCode = data.optString("d_stat")
            }
            RXLogUtil.d("refresh tinsot code statusCode=$statusCode, deviceCode=$deviceCode")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前缓存的状态码参数列表。
     *
     * 将 [statusCode] 与 [deviceCode] 封装为 Map，供请求参数拼接使用。
     *
     * @return 包含 status_code 与 device_code 的参数 Map。
     */
    fun getStateParams(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // Empty codes are left out, so with statusCode empty and deviceCode set, only
            // device_code is added.
            if (statusCode.isNotEmpty()) {
                put("status_code", statusCode)
            }
            if (deviceCode.isNotEmpty()) {
                put("device_code", deviceCode)
            }
        }
    }

    /**
     * 设备状态上报响应监听器。
     */
    class DeviceStateResponseListener : RCustomResponseListener<String>() {
        
        override fun onRequestSucceed(what: Int, response: Response<String?>?) {
            response?.get()?.let { parseDeviceState(it) }
        }

        /**
         * Failed and code-error responses are ignored, so codes cached by an earlier success stay
         * in use.
         */
        override fun onRequestFailed(what: Int, response: Response<String?>?) {}

        override fun onCodeError(what: Int, response: Response<String?>?) {}
    }
}
