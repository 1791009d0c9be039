/*
 * Pairs a user record with version info, read from the JSON keys user and version.
 */
package app.user

import api.VersionInfo
import com.google.gson.annotations.SerializedName

data class UserAndVersion(
    @SerializedName("user")
    val user: User,
    @SerializedName("version")
    val version: VersionInfo,
)
