/*
 * Validates the wallet, checks the card's amount against the session's openFlow value, sends the
 * request through the controller and maps its state to a PayoutResult. Session data lives in
 * SessionState: the wallet is stored in sessionIdValue, and clearState runs after every request
 * that passes both early checks.
 */
package payout

import app.payout.PayoutRequestResponse as PayoutResponse
import app.payout.RequestState as PayoutStatus
import app.bonus.CardStack
import com.telnera.core.CardCodec
import com.telnera.core.totalCoins
import kotlinx.coroutines.delay
import app.payout.controller.PayoutRequestController
import app.session.SessionState
import ui.f_2
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.seconds

internal class PayoutSubmitInteractorImpl(
	private val payoutRequestController: PayoutRequestController,
	private val localRepository: SessionState
) : PayoutInteractor {

	/**
	 * Built from the config's wallet pattern on the first payout request, then reused.
	 */
	private val lazyFilter = lazy { f_2(localRepository.config.walletPattern) }

	private fun mapResult(response: PayoutResponse, coins: Long) = when (response.state) {
		// With 300 coins sampled, a balance of 500 gives CoinsRequired(500) and a balance of 200
		// gives CoinsRequired(null).
		PayoutStatus.OK -> PayoutResult.CoinsRequired((response.user?.balance ?: 0).takeIf { it > coins })
		PayoutStatus.NOT_ENOUGH_COINS -> PayoutResult.NotEnoughCoins
		PayoutStatus.CANCELLED -> PayoutResult.Cancelled
		PayoutStatus.FACE_ID_NOT_AUTH -> PayoutResult.FaceIdNotAuthorized
		PayoutStatus.QUARANTINED -> PayoutResult.Quarantined(response.quarantineTimeMillis)
		else -> PayoutResult.UnknownError
	}


	override val availableMethods: Flow<List<CardStack>> = localRepository.metrics

	override fun saveWallet(wallet: String) = run { localRepository.sessionIdValue = wallet }

	override val isPayoutAllowed: Boolean
		get() = localRepository.config.norsaRa?.applyCardsOnDemand == true

	override val isProcessing: Boolean
		get() = localRepository.closeFlow.value

	override val wallet: String
		get() = localRepository.sessionIdValue.orEmpty()

	override suspend fun requestPayout(wallet: String, card: PayoutCard, period: String?): PayoutResult {
		if (!lazyFilter.value.a(wallet)) {
			return PayoutResult.Invalid
		}
		val amount = card.coins
		// With a period, the amount is reduced by totalCoins for the parsed period; without one,
		// the card's full coins are used.
		val currentAmount =
			if (period != null) amount - amount.totalCoins(CardCodec.parse(1, period)) else amount
		if (currentAmount > localRepository.openFlow.value) {
			return PayoutResult.BelowMinimum
		}
		// Sampled before the request, so mapResult compares the returned balance with the value
		// from before the payout.
		val coins = localRepository.openFlow.value
		val handleAmount = card.id
		saveWallet(wallet)
		// Any exception from the request becomes UnknownError and leaves the token as it was.
		val result: PayoutResult = try {
			mapResult(payoutRequestController.requestPayout(handleAmount, period.orEmpty()), coins).also {
				localRepository.token = null
			}
		} catch (e: Exception) {
			PayoutResult.UnknownError
		}
		if (result is PayoutResult.Quarantined) {
			delay(2.seconds)
		}
		localRepository.clearState()
		return result
	}
}
