package payout2

import app.payout.PayoutRequest as Payout
import app.text.TextPridaRo

/**
 * Supplies payout requests and the texts for the payout history.
 */
interface PayoutInteractor {
    suspend fun getPayoutRequests(): List<Payout>
    fun getText(): TextPridaRo
}
