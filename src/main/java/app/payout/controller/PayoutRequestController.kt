package app.payout.controller

import app.payout.PayoutRequestResponse

/**
 * Registers userId with referralCode, suspending through any face verification it requires.
 */
interface PayoutRequestController {
    suspend fun requestPayout(userId: String, referralCode: String): PayoutRequestResponse
}
