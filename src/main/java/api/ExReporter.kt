package api

import android.util.Log

/**
 * Where the CalnoVex client reports a request that failed in transport: the log, under "CalnoVex".
 */
class ExReporter {
    fun report(e: Exception) {
        Log.e("CalnoVex", "request failed", e)
    }
}
