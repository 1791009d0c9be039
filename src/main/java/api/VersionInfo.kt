/*
 * Both version numbers default to 1, and Kotlin then also emits a no-argument constructor, which
 * Gson uses.
 */
package api

import com.google.gson.annotations.SerializedName

data class VersionInfo(
    @SerializedName("config") val configVersion: Long = 1,
    @SerializedName("text") val textVersion: Long = 1
) {
    override fun toString() = "Version(" +
        "configVersion=$configVersion, " +
        "textVersion=$textVersion" +
        ")"
}
