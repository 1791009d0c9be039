package com.alrebex.rcommonlib.utils

import android.util.Log
import com.alrebex.Const

object RXLogUtil {
    /** Debug lines are written only in debug mode. */
    fun d(msg: String, tag: String = "RXSDK") {
        if (Const.LOG_CONFIG.debug) Log.d(tag, msg)
    }

    fun e(msg: String, tag: String = "RXSDK") {
        Log.e(tag, msg)
    }
}
