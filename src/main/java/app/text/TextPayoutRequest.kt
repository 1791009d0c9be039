/*
 * Holds the payout request screen's title and messages, filled by Gson from JSON.
 */
package app.text

import com.google.gson.annotations.SerializedName

/**
 * Only discountText is nullable, so an absent or null discount_text key is an expected case.
 */
data class TextPayoutRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("message_not_enough_coins")
    val messageNotEnoughCoins: String,
    @SerializedName("message_out_of_sale")
    val messageOutOfSale: String,
    @SerializedName("discount_text")
    val discountText: String?
)
