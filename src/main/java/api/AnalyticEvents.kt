package api

import coins.EarnedCoinsEvents
import com.google.gson.annotations.SerializedName

/**
 * Serialized with Gson; keys are fixed by the SerializedName values.
 */
internal data class AnalyticEvents(
    @SerializedName("kochava")
    var kochava: List<String>,

    @SerializedName("earned_coins_events")
    var earnedCoinsEvents: EarnedCoinsEvents?
)
