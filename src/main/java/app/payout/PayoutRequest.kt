/*
 * Gson model of one payout request. The amount stays a string, and the status is decoded from
 * numeric string codes.
 */
package app.payout

import com.google.gson.annotations.SerializedName

import com.telnera.core.dateFormat
import java.util.Date

data class PayoutRequest(
    @SerializedName("wallet")
    val wallet: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("payment_system")
    val payment_system: String,
    @SerializedName("status")
    val status: PayoutStatus,
    @SerializedName("date_millis")
    val dateMillis: Long,
) {
    /**
     * Formatted again on every read, with the shared dateFormat applied to dateMillis taken as
     * epoch milliseconds.
     */
    val formattedDate: String
        get() = dateFormat.format(Date(dateMillis))
}
