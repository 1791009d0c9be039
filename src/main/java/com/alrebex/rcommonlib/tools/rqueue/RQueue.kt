package com.alrebex.rcommonlib.tools.rqueue

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock

/**
 * A named lane of delayed tasks on the SDK's task thread: go() schedules, off() cancels what is
 * pending, release() also stops later scheduling.
 */
class RQueue private constructor(val name: String) {
    private val data = Bundle()
    @Volatile
    private var released = false

    fun go(): RQueue {
        released = false
        return this
    }

    fun on(action: (RQueue, Bundle) -> Unit) = onDelayed(0L, action)

    fun onDelayed(delayMillis: Long, action: (RQueue, Bundle) -> Unit) {
        if (released) return
        handler.postAtTime({ action(this, data) }, this, SystemClock.uptimeMillis() + delayMillis)
    }

    fun off() {
        handler.removeCallbacksAndMessages(this)
    }

    fun release() {
        released = true
        off()
    }

    companion object {
        private val handler: Handler by lazy {
            val thread = HandlerThread("rx-queue")
            thread.start()
            Handler(thread.looper)
        }

        fun queue(name: String): RQueue = RQueue(name)
    }
}
