/*
 * Gson-mapped payload pairing an optional list of chest strings with an optional user.
 */
package app.bonus

import com.google.gson.annotations.SerializedName
import app.user.User

data class BonusChestsHolder(
    @SerializedName("chests")
    val chests: List<String>? = null,
    @SerializedName("user")
    val user: User? = null
)
