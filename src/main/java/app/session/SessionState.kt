/*
 * Declares the contract for a session object. It has writable text, version, token and target,
 * read-only identifiers and status flags, and flows for reading state or emitting events. It also
 * has commands such as open, pause, resume, stop, close and reset. Callers read status through the
 * Boolean properties or collect the flows; the interface itself enforces no call order.
 */
package app.session

import api.ApiCommand
import api.ApiParams
import api.AppConfig
import api.Attribution
import api.ProviderType
import api.ReferralData
import api.VersionInfo
import app.bonus.CardStack
import app.payout.PayoutListResponse
import app.service.ServiceSwitcherState
import app.text.TextBundle
import app.text.TextSystem
import app.user.RewardMap
import app.user.User
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.user.AppConfig as UserStatus

/**
 * createApiParams is the only suspending member, so building ApiParams needs a coroutine.
 */
interface SessionState {
    /**
     * The return is nullable, so callers must handle a missing ReferralData.
     */
    fun getBalancesOrNull(): ReferralData?

    var text: TextBundle

    val settings: TextSystem

    var version: VersionInfo

    val sessionCode: String

    /**
     * Nullable and writable, unlike sessionId, which is read-only and non-null.
     */
    var sessionIdValue: String?

    val sessionId: String

    var token: PayoutListResponse?

    var target: Attribution?

    val appId: String?

    val placementId: String

    val isEnabled: Boolean

    val config: AppConfig

    /**
     * A flow of Unit carries signals with no payload; holders can emit into it as well as collect
     * from it.
     */
    val actions: MutableSharedFlow<Unit>

    /** Bonus cards chosen on the apply-bonuses screen for the open payout submit screen (apply_cards_on_demand). */
    val metrics: MutableSharedFlow<List<CardStack>>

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

    /**
     * No matching read property for this flag is declared here.
     */
    fun setMuted(value: Boolean)

    val isBlocked: Boolean

    val isReady: Boolean

    val timestamp: Long?

    val duration: Long

    val elapsedTime: Long

    val isExpired: Boolean

    val retryCount: Int

    val progress: Int

    /**
     * Each StateFlow from here through eventFlow always holds a current value, so readers get the
     * latest state without waiting for an emission.
     */
    val loadFlow: StateFlow<Boolean>

    val openFlow: StateFlow<Long>

    /** The coins the user has earned in all (the backend's total_earned_coins), which the rate-app trigger counts. */
    val amount: Long

    val closeFlow: StateFlow<Boolean>

    val impressionFlow: StateFlow<Boolean>

    val clickFlow: StateFlow<UserStatus>

    val rewardFlow: StateFlow<RewardMap>

    val skipFlow: StateFlow<Boolean>

    val errorFlow: StateFlow<String>

    val stateFlow: StateFlow<ServiceSwitcherState>

    val eventFlow: StateFlow<Boolean>

    /**
     * config itself is read-only, so this is how it is replaced through the interface.
     */
    fun setConfig(value: AppConfig)

    suspend fun createApiParams(command: ApiCommand): ApiParams

    /**
     * Stores a Long value for the given ProviderType.
     */
    fun saveServiceReward(name: ProviderType, value: Long)
    fun handleEvent(user: User)
    fun reset()

    fun close()

    fun resume()

    fun stop()

    fun pause()

    fun complete()

    fun clearState()

    fun dismiss()

    fun open()

    fun startSession()

    fun show()

    fun refresh()
}
