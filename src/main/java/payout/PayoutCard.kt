package payout

import com.google.gson.annotations.SerializedName

/**
 * One payout method and amount of the config's "payout_cards": [coins] is its price, [text] the
 * amount shown ("$5"), [cents] the amount in cents; [unavailableTill] is the date it is out of sale
 * until, and [discount] a fraction (0.15 = 15%) the card shows.
 */
data class PayoutCard(
    @SerializedName("id") val id: String,
    @SerializedName("payment_system") val paymentSystem: String,
    @SerializedName("text") val text: String,
    @SerializedName("coins") val coins: Long,
    @SerializedName("cents") val cents: Long,
    @SerializedName("unavailable_till") val unavailableTill: String? = null,
    @SerializedName("discount") val discount: Double? = null,
)
