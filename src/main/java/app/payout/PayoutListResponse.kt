package app.payout

/**
 * Each element of the "payouts" array becomes one PayoutRequest.
 */
data class PayoutListResponse(
    @b9.c_2("payouts")
    val payouts: List<PayoutRequest>
)
