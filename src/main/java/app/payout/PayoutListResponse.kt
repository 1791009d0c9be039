/*
 * Gson model of a response body that holds a list of payout requests.
 */
package app.payout

import com.google.gson.annotations.SerializedName

data class PayoutListResponse(
    @SerializedName("payouts")
    val payouts: List<PayoutRequest>
)
