/*
 * Holds two payout-menu button labels that Gson reads from JSON.
 */
package app.text

import com.google.gson.annotations.SerializedName

/**
 * Both properties are private, so only Gson's reflection sets them.
 */
data class TextPayoutMenu(
    @SerializedName("button_request")
    private val buttonRequest: String,
    @SerializedName("button_history")
    private val buttonHistory: String
)
