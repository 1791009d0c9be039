/*
 * Base class for one ad or offer provider. Subclasses supply initialize and showAd, and report
 * progress by setting the shared state flow, which starts as Idle. retryLoading re-runs initialize
 * after a three-second wait and counts each attempt against maxRetries. Reward amounts and local
 * rewards are pushed through shared flows that observers such as ServiceManagerImpl collect. All
 * of this work runs through launchWork on the main dispatcher.
 */
package app.service.adapter

import api.ProviderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

abstract class ServiceAdapter {

    /**
     * Counts the retries scheduled so far. It is only incremented in retryLoading, so the limit
     * applies across all calls on this adapter.
     */
    private var retryCount = 0
    private val retryDelayMs = 3.toDuration(DurationUnit.SECONDS)
    val maxRetries = 10

    val dismissible: Boolean = true
    open val isBlocking: Boolean get() = false

    val state = MutableStateFlow<ServiceState>(ServiceState.Idle)
    /**
     * These flows have no replay or buffer, so a value emitted while nothing is collecting is
     * dropped.
     */
    private val rewardEvents = MutableSharedFlow<Int>()
    private val localRewardEvents = MutableSharedFlow<ServiceLocalReward>()
    val rewardState = rewardEvents.asSharedFlow()
    val localRewardState = localRewardEvents.asSharedFlow()

    abstract val serviceName: ProviderType

    abstract suspend fun initialize()
    abstract suspend fun showAd()

    fun setReadyState() {
        state.value = ServiceState.Ready
    }

    // Waits and loads again until the retry limit is reached.
    fun retryLoading() {
        launchWork {
            // The limit is checked before incrementing. With maxRetries at 10, calls one to ten
            // each wait and reload, and the eleventh returns without loading.
            if (retryCount >= maxRetries) {
                if (!dismissible) state.value = ServiceState.NotAvailable
                return@launchWork
            }
            retryCount++
            delay(retryDelayMs)
            initialize()
        }
    }

    protected fun onLocalReward(reward: ServiceLocalReward) {
        launchWork {
            localRewardEvents.emit(reward)
        }
    }

    fun onReward(amount: Int) {
        launchWork {
            rewardEvents.emit(amount)
        }
    }

    companion object {
        /**
         * The work runs in GlobalScope on the main dispatcher and is tied to no lifecycle. The
         * returned Job is the only handle for cancelling it.
         */
        fun launchWork(block: suspend CoroutineScope.() -> Unit): Job {
            return GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT, block)
        }
    }
}
