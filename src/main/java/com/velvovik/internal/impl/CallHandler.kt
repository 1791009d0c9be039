/*
 * Runs work on one Looper and only logs exceptions unless in test mode. scheduleAction stores a
 * delay of 50 ms or more in the message's arg1, and dispatchMessage hands it back to execute.
 * execute re-sends an AdTask that is still active with that delay, so a delayed AdTask repeats
 * until it is cancelled or goes inactive.
 */
package com.velvovik.internal.impl

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import com.velvovik.internal.services.CASServices
import com.velvovik.sdk.base.AdTask

internal class CallHandler(looper: Looper) : Handler(looper) {

    fun execute(priority: Int, action: Runnable) {
        try {
            action.run()
            if (priority > 40 && action is AdTask && action.isActive) {
                scheduleAction(priority, action)
            }
        } catch (t: Throwable) {
            if (CASServices.testMode) throw t
            try {
                val name = t.javaClass.name
                Log.e("CAS.AI", "CallHandler: $name", t)
            } catch (ignored: Throwable) {}
        }
    }

    fun scheduleAction(delay: Int, action: Runnable): AdTask? {
        // Short delays get no task and return null. Below 1 ms on this handler's own looper, the
        // action runs inline; otherwise it is posted at once.
        if (delay < 50) {
            if (delay < 1 && looper == Looper.myLooper()) {
                execute(0, action)
            } else {
                post(action)
            }
            return null
        }
        // The message callback is the action itself, so a plain Runnable runs once, while a
        // returned WeakRunnableTask can still cancel it.
        val message = Message.obtain(this, action)
        val task: AdTask
        if (action is AdTask) {
            task = action
            task.attachHandler(this)
        } else {
            task = WeakRunnableTask(this, action)
        }
        message.arg1 = delay
        try {
            val result = sendMessageAtTime(message, SystemClock.uptimeMillis() + delay)
            if (result) return task
            Log.e("CAS.AI", "CallHandler send job failed. See warnings for information")
        } catch (e: IllegalStateException) {
            Log.e("CAS.AI", "CallHandler send job failed: " + e.javaClass.name, e)
        }
        return null
    }

    override fun dispatchMessage(msg: Message) {
        val callback = msg.callback ?: return
        execute(msg.arg1, callback)
    }
}
