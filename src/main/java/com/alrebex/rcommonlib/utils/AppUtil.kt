package com.alrebex.rcommonlib.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

object AppUtil {
    fun getAppIcon(context: Context): Drawable = context.applicationInfo.loadIcon(context.packageManager)

    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The packages of the list that are not installed. */
    fun getUnInstalled(context: Context, packageNames: List<String>): List<String> = packageNames.filter {
        try {
            context.packageManager.getPackageInfo(it, 0)
            false
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
    }

    /** A copy of the list, safe to change while the original is in use. */
    fun <T> getSnapshot(list: List<T>): MutableList<T> = synchronized(list) { ArrayList(list) }
}
