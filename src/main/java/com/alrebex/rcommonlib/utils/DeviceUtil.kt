package com.alrebex.rcommonlib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Process
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object DeviceUtil {
    fun dp2px(context: Context, dp: Number): Int = (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    @Suppress("DEPRECATION")
    fun sp2px(context: Context, sp: Number): Int = (sp.toFloat() * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    fun getAppIcon(context: Context) = AppUtil.getAppIcon(context)

    fun getAppName(context: Context) = AppUtil.getAppName(context)

    fun getAppProcessId(): Int = Process.myPid()

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    private var gaid: String? = null

    /**
     * The advertising id, or "" when Play services cannot give one; looked up once per process
     * (it blocks: call it off the main thread).
     */
    @Synchronized
    fun getGaid(context: Context): String = gaid ?: try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
    } catch (e: Throwable) {
        ""
    }.also { gaid = it }
}
