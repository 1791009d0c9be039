package com.alrebex.tools.trace

import android.app.Application
import com.alrebex.Const
import com.alrebex.track.RXEvent
import java.util.concurrent.ConcurrentHashMap

/**
 * Reports uncaught throwables raised in the SDK's code as "rx_crash" events with the custom data,
 * while Const.LOG_CONFIG.onlineThrowable is on; the event is stored before the previous handler runs.
 */
object TraceTool {
    private val customData = ConcurrentHashMap<String, String>()
    private var installed = false

    @Synchronized
    fun init(application: Application) {
        if (installed) return
        installed = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (Const.LOG_CONFIG.onlineThrowable && throwable.stackTrace.any { it.className.startsWith("com.alrebex") }) {
                RXEvent.getInstance().sendEvent("rx_crash", customData + mapOf("error" to throwable.toString()), now = true)
            }
            previous?.uncaughtException(thread, throwable)
        }
    }

    fun setCustomData(key: String, value: String) {
        customData[key] = value
    }
}
