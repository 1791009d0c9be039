package attribution

import activity.ActivityManager
import android.content.Context
import api.AttributionResponse
import app.session.ResourceProvider
import app.session.SessionState
import attribution2.AttributionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlin.time.Duration

/**
 * Supplies a single attribution result, obtained by suspending until it is ready.
 */
interface AttributionTracker {
    suspend fun collect(timeout: Duration?): Any?

    companion object {
        /**
         * The app's tracker (account3.AccountDependencyProvider type 1): once an activity of the app runs, it collects
         * the attribution from the Kochava tracker and stores it as the session's target, which every later request
         * carries. With no answer within the timeout it throws and nothing is stored.
         */
        operator fun invoke(
            context: Context,
            attributionManager: AttributionManager,
            sessionState: SessionState,
            res: ResourceProvider,
            activityManager: ActivityManager
        ): AttributionTracker = object : AttributionTracker {
            override suspend fun collect(timeout: Duration?): Any? {
                activityManager.getActivityFlow()
                    .onSubscription { activityManager.getCurrentActivity()?.let { emit(it) } }
                    .first()
                val response = ResourceAttributionSource(context, res).collect(timeout) as AttributionResponse
                sessionState.target = response.attribution
                return response
            }
        }
    }
}
