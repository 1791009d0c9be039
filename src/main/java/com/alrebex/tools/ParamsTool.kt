package com.alrebex.tools

import android.os.Build
import com.alrebex.RContext
import com.alrebex.RXSDK
import com.alrebex.rcommonlib.tools.NetworkTools
import java.util.Locale

/** The parameters every request to the SDK's hosts carries, and those of ad and unit requests. */
object ParamsTool {

    fun structureCommonParams(): MutableMap<String, Any> {
        val context = RContext.getInstance().context
        val params = mutableMapOf<String, Any>(
            "app_id" to (RXSDK.getAppID() ?: ""),
            "rxuid" to RXSDK.getRXUid(),
            "sdk_version" to "3011",
            "os" to "android",
            "os_version" to Build.VERSION.SDK_INT,
            "model" to (Build.MODEL ?: ""),
            "language" to Locale.getDefault().language,
            "network" to NetworkTools.networkType,
            "timestamp" to System.currentTimeMillis()
        )
        if (context != null) {
            params["package"] = context.packageName
            params["app_version"] = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
        }
        return params
    }

    fun structureUnitParams(unitId: String): MutableMap<String, Any> =
        structureCommonParams().apply { put("unit_id", unitId) }

    fun structureAdRequestParam(adType: Int, unitId: String, bidFloor: Double, reqTimes: Int): MutableMap<String, Any> =
        structureUnitParams(unitId).apply {
            put("ad_type", adType)
            put("bid_floor", bidFloor)
            put("req_times", reqTimes)
        }

    fun structureAdRequestParams(adType: Int, unitId: String, userId: String?): MutableMap<String, Any> =
        structureUnitParams(unitId).apply {
            put("ad_type", adType)
            put("user_id", userId ?: "")
        }
}
