package com.telnera.core

import android.util.Log
import app.analytics.AnalyticsEvent

/** Writes each analytics event to the log. */
object CoreViewModelExt {
    fun logEvent(event: AnalyticsEvent) {
        Log.d("Analytics", "${event.name} ${event.params} ${event.value}")
    }
}
