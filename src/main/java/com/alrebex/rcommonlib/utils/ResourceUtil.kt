package com.alrebex.rcommonlib.utils

import android.content.Context

object ResourceUtil {
    /** The id of the app's layout of that name (0 when there is none). */
    fun getLayoutId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "layout", context.packageName)
}
