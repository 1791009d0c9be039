package app.session

import account.User
import app.text.TextBundle
import app.text.TextSystem
import auth.Token
import listener.SessionListener
import api.ApiCommand
import api.ApiParams
import api.Attribution
import model.PridaRoState
import model.SessionConfig
import api.VersionInfo
import zi.l0_2
import zi.o0_2

/**
 * Session contract covering its payout state, token, configuration, playback flags, event flows
 * and lifecycle actions.
 */
interface SessionState {
    fun getState(): PridaRoState

    fun getText(): TextBundle?

    fun getSettings(): TextSystem

    fun getVersion(): VersionInfo?

    fun getUnitId(): String

    var sessionId: String

    val placementName: String

    /**
     * May return null when no token has been set.
     */
    fun getToken(): Token?

    fun setToken(token: Token)

    fun getTarget(): Attribution?

    fun getAppId(): String

    fun getPlacementId(): String

    val isEnabled: Boolean

    fun getConfig(): SessionConfig?

    fun getMetrics(): o0_2<*>?

    val isPlayable: Boolean

    val isLoaded: Boolean

    val isLoading: Boolean

    val isVisible: Boolean

    val isFinished: Boolean

    val isSkippable: Boolean

    val isPaused: Boolean

    val isRewarded: Boolean

    val isCompleted: Boolean

    val isClosed: Boolean

    val isRunning: Boolean

    val isInteractive: Boolean

    var isMuted: Boolean

    val isBlocked: Boolean

    fun getTimestamp(): Long?

    fun getDuration(): Long

    fun getElapsedTime(): Long

    val isExpired: Boolean

    fun getRetryCount(): Int

    fun getProgress(): Int

    fun getLoadFlow(): l0_2<*>?

    fun getOpenFlow(): l0_2<*>?

    fun getCloseFlow(): l0_2<*>?

    fun getImpressionFlow(): l0_2<*>?

    fun getClickFlow(): l0_2<*>?

    fun getRewardFlow(): l0_2<*>?

    fun getSkipFlow(): l0_2<*>?

    fun getErrorFlow(): l0_2<*>?

    fun getStateFlow(): l0_2<*>?

    fun getEventFlow(): l0_2<*>?
    fun setVersion(value: VersionInfo?)

    fun setText(value: TextBundle?)
    fun setTarget(value: Attribution?)

    fun setConfig(value: SessionConfig?)

    fun init()

    /**
     * Suspends until the command's response parameters are available.
     */
    suspend fun sendRequest(jsonObject: ApiCommand): ApiParams

    fun setListener(listener: SessionListener)
    fun setUser(user: User)
    /**
     * Lifecycle actions that move the session between its states; their effects depend on the
     * implementation.
     */
    fun resetSession()

    fun closeSession()

    fun resumeSession()

    fun stopSession()

    fun pauseSession()

    fun completeSession()

    fun clearSession()

    fun dismissSession()

    fun fetchRevenueResult()

    fun startInit()

    fun refresh()
}
