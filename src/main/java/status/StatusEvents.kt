package status

import api.EarnButtonEvent
import com.google.gson.annotations.SerializedName

/**
 * The earn-button events collected since they were last sent (status_events of each request).
 */
data class StatusEvents(
    @SerializedName("events") val events: MutableList<EarnButtonEvent> = mutableListOf(),
)
