/*
 * Gson payload holding placement strings in a set, so duplicates collapse.
 */
package api

import com.google.gson.annotations.SerializedName

data class Clicks(
    @SerializedName("placements")
    var placements: Set<String>
)
