package payout

import com.google.gson.annotations.SerializedName

/**
 * The payout cards section of the config (key "payout_cards"): the payout methods and amounts,
 * kept as the backend sends them until the payout screens read them.
 */
data class PayoutCardData(
    @SerializedName("cards") val cards: List<PayoutCard> = emptyList(),
)
