/*
 * Listens to a lifecycle and, on every resume, queues a request for available campaigns on the
 * shared manager's scheduler.
 */
package com.fentavio.tellalio

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.rewards.AvailableCampaignsCallback
import app.rewards.TellaLioManager

public class TellaLioLifecycleObserver(@JvmField val appContext: Context) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Every resume enqueues a new callback, and all other events are ignored.
            Lifecycle.Event.ON_RESUME -> {
                Log.d("[TellaLio] ", "Application::Event [ON_RESUME]")
                val manager = TellaLioManager.getInstance(appContext)
                manager.getScheduler().enqueue(AvailableCampaignsCallback(manager))
            }
            else -> {}
        }
    }
}
