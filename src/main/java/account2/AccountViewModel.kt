/*
 * Passes the interactor's progress, balance, enabled and state flows to the UI, and turns button
 * clicks into navigation events or one-shot signals. At construction, two collectors start: one
 * opens the menu when the impressed flag turns true, and one reports earn-money availability each
 * time the state becomes Ready. A periodic task in viewModelScope recomputes the bonus countdown
 * from the balance and elapsed realtime.
 */
package account2

import android.os.SystemClock
import app.menu.base.BottomMenuHolder
import app.navigation.NavigationEvent
import app.navigation2.Router
import app.service.adapter.ServiceState as AdapterState
import account3.AccountInteractor
import androidx.lifecycle.viewModelScope
import com.telnera.core.ScopeHolder
import com.telnera.core.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import viewmodel.BaseViewModel

class AccountViewModel(private val interactor: AccountInteractor, internal val router: BottomMenuHolder) : BaseViewModel() {

    /**
     * With no replay or buffer, a value emitted while nothing collects eventFlow is dropped.
     */
    private val events3 = MutableSharedFlow<Boolean>()

    val defaultState = interactor.progressFlow

    val eventFlow: SharedFlow<Boolean> = events3.asSharedFlow()

    private val mutableBonusCountdown = MutableStateFlow(0)

    val bonusCountdown = mutableBonusCountdown.asStateFlow()

    val balanceText = interactor.balanceFlow.map { it.toString() }

    val bonusEnabled = interactor.enabledFlow

    /** The current provider's state, which the Earn button shows. */
    val serviceState = interactor.getState()

    override val events: Router
        get() = router

    init {
        launch {
            // collectLatest cancels a pending emit when a newer value arrives, and false values do
            // nothing.
            interactor.isImpressed.collectLatest { verified ->
                if (verified) router.router.emitEvent(NavigationEvent.OpenMenuEvent)
            }
        }

        launch {
            interactor.getState().filter { it == AdapterState.Ready }.collectLatest {
                interactor.sendEarnMoneyEnabled()
            }
        }
    }

    fun onEarnMoneyClick() {
        // The click report runs in its own coroutine, so the branch below is chosen without
        // waiting for it.
        launch { interactor.sendEarnMoneyClick() }
        when {
            interactor.isEligible() -> launch { router.router.emitEvent(NavigationEvent.SetLoading(false)) }
            interactor.isRewarded() -> {
                launch { router.emitEvent(NavigationEvent.NavigateToSplash) }
            }
            interactor.isConnected() -> {
                launch { events3.emit(true) }
            }
            else -> interactor.restart()
        }
    }

    fun onBonusClick() {
        launch { router.emitEvent(NavigationEvent.HomeRoute) }
    }

    // Refreshes the bonus button state every two seconds while bonuses are enabled.
    private val bonusRefreshTimer = ScopeHolder(
        task = ::updateBonusButtonState,
        frequency = 2.toDuration(DurationUnit.SECONDS),
        predicate = {
            bonusEnabled.value
        }
    )

    /**
     * Initializers run in textual order, so this block must stay below bonusRefreshTimer or it
     * would see that property still null.
     */
    init {
        bonusRefreshTimer.start(viewModelScope)
    }

    private fun updateBonusButtonState() {
        // A null balance becomes Long.MIN_VALUE, which is below any clock reading, so the
        // countdown takes the limit; for example, balance 5000 at time 10000 gives getLimit(), and
        // balance 20000 gives 0.
        val balance = interactor.getBalance() ?: Long.MIN_VALUE
        val currentTime = SystemClock.elapsedRealtime()
        // The refresh timer keeps running while the countdown is nonzero, so a later refresh can
        // return it to 0.
        mutableBonusCountdown.value = if (balance < currentTime) {
            interactor.getLimit()
        } else {
            0
        }
    }
}
