package dordetix

import kotlin.time.Duration

interface EmulatorDetector {
    /**
     * JalvoLiaDordetix reports false when the timeout elapses before a result arrives.
     */
    suspend fun isEmu(timeout: Duration): Boolean
}
