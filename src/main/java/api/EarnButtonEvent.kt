/*
 * Gson writes each constant as its digit string, "0" or "1", not as its name.
 */
package api

import com.google.gson.annotations.SerializedName

enum class EarnButtonEvent(private val asString: String) {
    @SerializedName("0") EARN_MONEY_BUTTON_ENABLED("EARN_MONEY_BUTTON_ENABLED"),
    @SerializedName("1") EARN_MONEY_BUTTON_CLICK("EARN_MONEY_BUTTON_ENABLED")
}
