/*
 * Contract for payout: whether payout is allowed, the stored wallet, the available card stacks,
 * and a suspending payout request.
 */
package payout

import app.bonus.CardStack
import kotlinx.coroutines.flow.Flow

interface PayoutInteractor {
	val isPayoutAllowed: Boolean
	val isProcessing: Boolean
	val availableMethods: Flow<List<CardStack>>
	val wallet: String

	fun saveWallet(wallet: String)
	suspend fun requestPayout(wallet: String, card: PayoutCard, period: String?): PayoutResult
}
