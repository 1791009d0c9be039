/*
 * Holds the rate-app settings parsed by Gson: a trigger amounts list plus two integers, with
 * initial private and read only by the methods below.
 */
package api

import com.google.gson.annotations.SerializedName

class RateAppConfig {
    @SerializedName("trigger_amounts") lateinit var triggerAmounts: List<Long>
    @SerializedName("initial") private var initial: Int = 0
    @SerializedName("min_rating") var minRating: Int = 0

    override fun toString() = "RateApp(" +
        "triggerAmounts=$triggerAmounts, " +
        "initial=$initial, " +
        "minRating=$minRating" +
        ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RateAppConfig) return false

        if (triggerAmounts != other.triggerAmounts) return false
        if (initial != other.initial) return false
        if (minRating != other.minRating) return false

        return true
    }

    /**
     * Int fields are added directly, so triggerAmounts [] (hash 1), initial 0 and minRating 4 give
     * 31*(31*1+0)+4 = 965.
     */
    override fun hashCode(): Int {
        var result = triggerAmounts.hashCode()
        result = 31 * result + initial
        result = 31 * result + minRating
        return result
    }
}
