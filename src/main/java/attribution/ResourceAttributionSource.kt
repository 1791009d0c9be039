/*
 * Asks the Kochava Tracker for attribution and returns its first answer as an AttributionResponse
 * that also carries the elapsed milliseconds; with a timeout, collect fails with TimeoutException
 * instead. track sends analytics events to the same tracker.
 */
package attribution

import android.content.Context
import api.AttributionResponse
import app.analytics.AnalyticsEvent
import com.kochava.tracker.Tracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import app.session.ResourceProvider
import java.util.concurrent.TimeoutException
import kotlin.time.Duration

class ResourceAttributionSource(
    private val context: Context,
    private val res: ResourceProvider,
) : AttributionTracker {

    override suspend fun collect(timeout: Duration?): Any? {
        val source = callbackFlow<AttributionResponse?> {
            // Fails the flow when no attribution arrives within the timeout
            timeout?.let {
                // This is a child of the producer scope, so it is cancelled once first() takes a
                // value; a null timeout lets collect wait indefinitely.
                launch {
                    delay(it)
                    close(TimeoutException())
                }
            }

            val startTime = System.currentTimeMillis()
            Tracker.getInstance().requestAttribution { attribution ->
                trySend(AttributionResponse(attribution, System.currentTimeMillis() - startTime))
            }
            // Keeps the producer open until first() cancels it or the timeout closes it;
            // callbackFlow fails if the block returns without it.
            awaitClose()
        }
        return source.first()
    }

    /** Sends an analytics event to the tracker under its name, with its parameters and value. */
    fun track(event: AnalyticsEvent) {
        Tracker.getInstance().sendEvent(event.name, event.params, event.value)
    }
}
