/*
 * Defines what the account screen needs: synchronous reads of balance, limit and flags; StateFlows
 * of balance, progress, enabled and impression state; suspending event sends; and calls that start
 * and stop activity tracking.
 */
package account3

import account3.AccountInteractorImpl.BalanceProgressFlow
import app.service.adapter.ServiceState
import kotlinx.coroutines.flow.StateFlow

interface AccountInteractor {
    fun getBalance() : Long?

    fun getLimit() : Int

    fun restart()

    suspend fun sendEarnMoneyClick()

    fun isConnected() : Boolean

    fun isEligible() : Boolean

    /**
     * Undoes the tracking that restart sets up.
     */
    fun stopListening()

    suspend fun sendEarnMoneyEnabled()

    fun getState(): StateFlow<ServiceState>

    val progressFlow: BalanceProgressFlow

    val balanceFlow: StateFlow<Long>

    val enabledFlow: StateFlow<Boolean>

    fun isPlayable() : Boolean

    fun isRewarded() : Boolean

    val isImpressed: StateFlow<Boolean>
}
