/*
 * Payout states, which Gson maps from the string codes "0" through "5" in declaration order.
 */
package app.payout

import com.google.gson.annotations.SerializedName

enum class PayoutStatus {
    @SerializedName("0") PENDING,
    @SerializedName("1") PAID,
    @SerializedName("2") DECLINED,
    @SerializedName("3") PAUSED,
    @SerializedName("4") KYC,
    @SerializedName("5") BAN
}
