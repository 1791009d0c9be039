package tellalio.util

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Process
import app.campaign.DeviceInfo
import tellalio.config.TellaLioConfig
import java.util.Locale

object StringUtils {
    /** Starts the installed app's launcher activity; does nothing when the app has none. */
    fun openApp(context: Context, packageName: String) {
        context.packageManager.getLaunchIntentForPackage(packageName)?.let { context.startActivity(it) }
    }

    /** The activity behind a (possibly wrapped) context, or null. */
    fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    fun createDeviceInfo(context: Context, config: TellaLioConfig): DeviceInfo {
        val locale = Locale.getDefault()
        return DeviceInfo(
            config.isTest, locale.toString(), locale.country, Build.MANUFACTURER, Build.MODEL,
            mapOf("name" to "android", "version" to Build.VERSION.RELEASE, "sdk" to Build.VERSION.SDK_INT.toString())
        )
    }

    /** Whether the user granted this app usage access, which the usage tracking needs. */
    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val op = AppOpsManager.OPSTR_GET_USAGE_STATS
        @Suppress("DEPRECATION")
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) appOps.unsafeCheckOpNoThrow(op, Process.myUid(), context.packageName)
        else appOps.checkOpNoThrow(op, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }
}
