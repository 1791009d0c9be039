/*
 * Tracks analytics events by logging each one and then forwarding it to an attribution source,
 * subject to a config allow-list.
 */
package app.analytics

import android.content.Context
import app.analytics.events.AttributionEvent
import app.analytics.events.PriorityEvent
import attribution.ResourceAttributionSource
import com.telnera.core.CoreViewModelExt
import injection.requireComponent

class EventTracker(
    private val context: Context,
    private val kochavaTracker: ResourceAttributionSource,
) : AnalyticsManager {

    override fun track(event: AnalyticsEvent) {
        // Any exception from logging or sending is swallowed; if logging throws, the event is not
        // sent.
        runCatching {
            CoreViewModelExt.logEvent(event)
            sendEvent(event)
        }
    }

    // Only events listed in the config are forwarded; priority and attribution events always are.
    fun sendEvent(event: AnalyticsEvent) {
        if (event !is PriorityEvent && event !is AttributionEvent) {
            // The config is read again for each event; a missing list counts as empty, so every
            // ordinary event is dropped.
            val kochava = context.requireComponent().getLocalRepository().config.analyticsEvents?.kochava ?: emptyList()
            if (event.name !in kochava) return
        }
        kochavaTracker.track(event)
    }
}
