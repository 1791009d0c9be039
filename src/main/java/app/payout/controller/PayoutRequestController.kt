package app.payout.controller

import app.payout.PayoutRequestResponse

/**
 * Requests the payout of card [cardId] with the bonus cards [norsaRaHex], suspending through any
 * face verification it requires.
 */
interface PayoutRequestController {
    suspend fun requestPayout(cardId: String, norsaRaHex: String): PayoutRequestResponse
}
