/*
 * Packs an error's what, when and optional message into JSON keys of those names; toString labels
 * it "Log" instead.
 */
package api

import com.google.gson.annotations.SerializedName

data class ErrorReport(
    @SerializedName("what") private val whatHappen: String,
    @SerializedName("when") private val whenHappen: String,
    @SerializedName("message") private val message: String?,
) {
    override fun toString() = "Log(" +
        "whatHappen=$whatHappen, " +
        "whenHappen=$whenHappen, " +
        "message=$message" +
        ")"
}
