package payout

import app.bonus.CardStack
import kotlinx.coroutines.flow.Flow as i0_2

interface PayoutInteractor {
	val isPayoutAllowed: Boolean
	val isProcessing: Boolean
	val availableMethods: i0_2<List<CardStack>>
	val wallet: String

	fun saveWallet(wallet: String)
	/**
	 * Returns a result for every outcome rather than throwing; see the implementation.
	 */
	suspend fun requestPayout(wallet: String, card: PayoutCard, period: String?): PayoutResult
}
