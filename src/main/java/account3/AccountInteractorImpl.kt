/*
 * Implements AccountInteractor by passing nearly every read and event on to the session state,
 * connection checker, service manager and status manager. restart and stopListening both work on
 * the shared ActivityCloser. Each clears its tracked activity and names and detaches its lifecycle
 * callbacks from the App. restart then reattaches them, starts the timer and shows the service,
 * while stopListening cancels the timer job and drops it. BalanceProgressFlow turns each balance
 * from the session state's flow into a BalanceProgressState that names the next payout step and
 * the percentage reached towards it.
 */
package account3

import activity.ActivityCloser
import api.EarnButtonEvent
import app.service.adapter.ServiceManager
import app.service.adapter.ServiceState
import app.session.SessionState
import com.telnera.core.App
import connection.ConnectionChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import balance.BalanceProgressState
import status.StatusManager

class AccountInteractorImpl(private val localRepository: SessionState,
                            private val serviceManager: ServiceManager,
                            private val connectionChecker: ConnectionChecker,
                            private val activityCloser: ActivityCloser,
                            private val statusManager: StatusManager
) : AccountInteractor {

    /**
     * The session state's open flow is captured once, when the object is built; progressFlow wraps
     * this same instance.
     */
    override val balanceFlow: StateFlow<Long> = localRepository.openFlow

    /**
     * Passes this so the collector reads the session state's text and config on each emission, not
     * once at construction.
     */
    override val progressFlow: BalanceProgressFlow = BalanceProgressFlow(balanceFlow, this)

    override fun getBalance(): Long? {
        return localRepository.timestamp
    }

    override fun getLimit(): Int {
        return localRepository.retryCount
    }

    override fun restart() {
        activityCloser.activity = null
        activityCloser.activityNames.clear()
        val context = activityCloser.context
        (context.applicationContext as App).unregisterActivityLifecycleCallbacks(activityCloser.lifecycleCallbacks)
        (context.applicationContext as App).registerActivityLifecycleCallbacks(activityCloser.lifecycleCallbacks)
        activityCloser.startTimer()
        serviceManager.show()
    }

    override suspend fun sendEarnMoneyClick() {
        statusManager.send(EarnButtonEvent.EARN_MONEY_BUTTON_CLICK)
    }

    override fun isConnected(): Boolean {
        return connectionChecker.isConnected()
    }

    override fun isEligible(): Boolean {
        // True only when the config blocks the earn button and the session is not skippable.
        return localRepository.config.strictPayout.isEarnButtonBlocked && !localRepository.isSkippable
    }

    override fun stopListening() {
        activityCloser.activity = null
        activityCloser.activityNames.clear()
        val context = activityCloser.context
        (context.applicationContext as App).unregisterActivityLifecycleCallbacks(activityCloser.lifecycleCallbacks)
        // The callbacks stay unregistered, so tracking remains off until restart is called again.
        activityCloser.timerJob?.cancel()
        activityCloser.timerJob = null
    }

    override suspend fun sendEarnMoneyEnabled() {
        statusManager.send(EarnButtonEvent.EARN_MONEY_BUTTON_ENABLED)
    }

    override fun getState(): StateFlow<ServiceState> {
        return serviceManager.state
    }

    /**
     * Read on every access, unlike balanceFlow, which is captured once.
     */
    override val enabledFlow: StateFlow<Boolean>
        get() = localRepository.closeFlow

    override fun isPlayable(): Boolean {
       return localRepository.isPlayable
    }

    override fun isRewarded(): Boolean {
        return localRepository.isRewarded
    }

    override val isImpressed: StateFlow<Boolean>
        get() = localRepository.impressionFlow

    // Maps the balance to the progress towards the next payout step.
    class BalanceProgressFlow(private val source: Flow<Long>,
                              private val interactor: AccountInteractorImpl) : Flow<BalanceProgressState> {

        override suspend fun collect(collector: FlowCollector<BalanceProgressState>) {
            source.collect(BalanceProgressCollector(collector, interactor))
        }

        /**
         * Generic in T, but every value is cast to Number, so a non-numeric source fails with
         * ClassCastException.
         */
        internal class BalanceProgressCollector<T>(private val collector: FlowCollector<BalanceProgressState>,
                                                   private val interactor: AccountInteractorImpl) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val balance = (value as Number).toLong()
                val localRepository = interactor.localRepository

                // Strings and progress bar settings are read on every emission, so changes to them
                // apply from the next balance on.
                val balanceStrings = localRepository.text.account
                val progressbarSettings = localRepository.config.balanceProgressbar

                val titleMinimum = balanceStrings.titleProgressbarMinimumPayout
                val titleNextPayout = balanceStrings.titleProgressbarNextPayout
                val titleMaximum = balanceStrings.titleProgressbarMaximumPayout
                // The code treats steps as sorted by rising coins: the maximum check uses the last
                // step, and the loop picks the first step above the balance.
                val firstStep = progressbarSettings.steps.firstOrNull()

                val progressState = when {
                    firstStep == null -> {
                        BalanceProgressState.EMPTY
                    }
                    // At or above the last step the bar is full, and shouldHideOnMax comes from
                    // the settings.
                    balance >= progressbarSettings.steps.last().coins -> {
                        BalanceProgressState(
                            shouldHideOnMax = progressbarSettings.shouldHideOnMax,
                            title = titleMaximum,
                            description = "100%",
                            progress = 100
                        )
                    }
                    else -> {
                        var result = BalanceProgressState.EMPTY
                        for (currentStep in progressbarSettings.steps) {
                            if (balance < currentStep.coins) {
                                // Example: with balance 250 and steps at 100 and 500, the balance
                                // is not below 100, so the 500 step is picked and percent =
                                // 250*100/500 = 50. Integer division truncates, so 499 of 500
                                // gives 99.
                                val percent = (balance * 100 / currentStep.coins).toInt()
                                // The first step gets the minimum payout title; every later step
                                // gets the next payout title.
                                val title = if (currentStep == firstStep) {
                                    titleMinimum
                                } else {
                                    titleNextPayout
                                }
                                // Below the maximum, shouldHideOnMax is always true, whatever the
                                // setting says.
                                result = BalanceProgressState(
                                    shouldHideOnMax = true,
                                    title = "${title}: ${currentStep.label}",
                                    description = "${percent}%",
                                    progress = percent
                                )
                                break
                            }
                        }
                        // Stays EMPTY only if no step lies above the balance, which the maximum
                        // check rules out when steps are ascending.
                        result
                    }
                }

                // Emits exactly one state downstream for each source value, in order.
                collector.emit(progressState)
            }
        }
    }
}
