package api

import com.google.gson.annotations.SerializedName

/**
 * The log field of a LOG request.
 */
data class LogEntry(
    @SerializedName("target") val target: String,
    @SerializedName("message") val message: String,
    @SerializedName("source") val source: String,
)
