/*
 * Gson-mapped bonus settings read from snake_case JSON keys. The flags default to false, the
 * numbers to zero and slots to an empty list. welcomeReward, videoLoadSeconds and condition may be
 * null. The properties are var, so they can be changed after parsing.
 */
package app.bonus

import com.google.gson.annotations.SerializedName

data class NorsaRa(
    @SerializedName("force_info_dialog")
    var forceInfoDialog: Boolean = false,
    @SerializedName("apply_cards_on_demand")
    var applyCardsOnDemand: Boolean = false,
    @SerializedName("max_amount")
    var maxAmount: Int = 0,
    @SerializedName("bonuses_in_period")
    var bonusesInPeriod: Int = 0,
    @SerializedName("welcome_reward")
    var welcomeReward: String? = null,
    @SerializedName("slots")
    var slots: List<Long> = emptyList(),
    @SerializedName("strict_video")
    var strictVideo: Boolean = false,
    @SerializedName("video_load_seconds")
    var videoLoadSeconds: Int? = null,
    @SerializedName("condition")
    var condition: NorsaRaCondition? = null,
)
