/*
 * Gson payload of a string list and an optional set of earned-coins events.
 */
package api

import app.user.LongSet as EarnedCoinsEvents
import com.google.gson.annotations.SerializedName

data class AnalyticEvents(
    @SerializedName("kochava")
    var kochava: List<String>,

    @SerializedName("earned_coins_events")
    var earnedCoinsEvents: EarnedCoinsEvents?
)
