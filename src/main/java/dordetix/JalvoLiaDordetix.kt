/*
 * Answers the emulator question by fetching JalvoLia init data from the API client and then
 * running initFlow. isEmu is true only when SDK initialization reports failure before the timeout.
 * Both steps rethrow their failures, and each first tracks an analytics event when the session
 * state is expired.
 */
package dordetix

import android.content.Context
import app.analytics.AnalyticsManager
import app.jalvolia.CustomizationProvider
import events.AttributionErrorEvent
import events.ErrorEvent
import model.JalvoLiaRequest
import httpclient.ApiClient
import kotlinx.coroutines.flow.first
import app.session.SessionState
import kotlin.time.Duration

class JalvoLiaDordetix(
    val httpClient: ApiClient,
    val ui: CustomizationProvider,
    val context: Context,
    val localRepository: SessionState,
    val analyticsManager: AnalyticsManager
) : EmulatorDetector {

    override suspend fun isEmu(timeout: Duration): Boolean {
        // This call sits outside the try, so a fetch failure is tracked once as
        // AttributionErrorEvent and not again as ErrorEvent.
        val initData = getInitData()
        return try {
            initFlow(initData, timeout).first()
        } catch (ex: Throwable) {
            if (localRepository.isExpired) {
                analyticsManager.track(ErrorEvent(ex, 0))
            }
            throw ex
        }
    }

    suspend fun getInitData(): JalvoLiaRequest {
        try {
            return httpClient.fetchReferralInfo()
        } catch (ex: Throwable) {
            if (localRepository.isExpired) {
                analyticsManager.track(AttributionErrorEvent(ex, 0))
            }
            throw ex
        }
    }
}
