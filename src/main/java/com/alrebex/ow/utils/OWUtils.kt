package com.alrebex.ow.utils

import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import com.alrebex.ow.core.manager.CommonParamsProvider

/** Whether this app may read other apps' usage (the usage-access setting). */
object UsageAccessChecker {
    fun hasUsageAccess(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }
}

/**
 * The wall host's verdict on this device and user (CommonParamsProvider's device state): any code
 * other than "0" marks a risk.
 */
object RiskControlUtils {
    fun isRiskDetected(): Boolean = flagged("device_code")

    fun isRiskControlled(): Boolean = flagged("status_code")

    private fun flagged(key: String): Boolean {
        val code = CommonParamsProvider.getStateParams()[key]
        return !code.isNullOrEmpty() && code != "0"
    }
}
