/*
 * Gson-mapped thresholds for requested coins, earned coins and payout requests, each defaulting to
 * zero.
 */
package app.bonus

import com.google.gson.annotations.SerializedName

data class NorsaRaCondition(
    @SerializedName("min_requested_coins")
    val minRequestedCoins: Long = 0,
    @SerializedName("min_earned_coins")
    val minEarnedCoins: Long = 0,
    @SerializedName("min_payout_requests")
    val minPayoutRequests: Int = 0,
)
