package com.alrebex.track.utils

import android.os.Handler
import android.os.Looper
import android.util.Log

class TickTimer(private val mListener: TickListener) {

    private val intervalMillis = 1000L
    private var running = false

    private lateinit var mHandler: Handler
    private val tickRunnable = TickRunnable()
    /**
     * This thread is created once per timer and started by the first start(); a start() after
     * stop() posts the tick on its handler again instead of starting the thread twice.
     */
    private val thread = Thread { runLooper() }

    fun start() {
        if (running) {
            return
        }
        Log.i("RXEvent", "start tick")
        running = true
        if (thread.state == Thread.State.NEW) {
            thread.start()
        } else if (::mHandler.isInitialized) {
            mHandler.postDelayed(tickRunnable, intervalMillis)
        }
    }

    private fun runLooper() {
        Looper.prepare()
        // The handler binds to this thread's looper, so onTick runs on this background thread:
        // first after one second, then every second.
        mHandler = Handler()
        mHandler.postDelayed(tickRunnable, intervalMillis)
        Looper.loop()
    }

    fun stop() {
        running = false
        mHandler.removeCallbacks(tickRunnable)
    }

    interface TickListener {
        fun onTick()
    }

    private inner class TickRunnable : Runnable {
        override fun run() {
            mListener.onTick()
            mHandler.postDelayed(this, intervalMillis)
        }
    }
}
