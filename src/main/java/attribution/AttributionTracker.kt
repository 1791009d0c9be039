package attribution

import kotlin.time.Duration

/**
 * Supplies a single attribution result, obtained by suspending until it is ready.
 */
interface AttributionTracker {
    suspend fun collect(timeout: Duration?): Any?
}
