/*
 * Pairs a set-referrer success flag with the returned User and AppConfig; hashCode mixes the same
 * three properties that the generated data-class equals compares.
 */
package api

import com.google.gson.annotations.SerializedName
import app.user.User

data class SetReferrerResponse(
    @SerializedName("is_success") val isSuccess: Boolean,
    @SerializedName("user") var user: User,
    @SerializedName("config") var config: AppConfig,
) {
    // Booleans hash as 1 or 0
    override fun hashCode(): Int {
        var result = if (isSuccess) 1 else 0
        result = 31 * result + user.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }
}
