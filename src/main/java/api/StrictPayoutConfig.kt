/*
 * Holds four payout-related switches and an optional icon type read from JSON by Gson. Each
 * boolean defaults to false and iconType to null when its key is missing. toString, equals and
 * hashCode all cover those five properties.
 */
package api

import com.google.gson.annotations.SerializedName

class StrictPayoutConfig {
    @SerializedName("is_welcome_bonus_replaced") var isWelcomeBonusReplaced: Boolean = false
    @SerializedName("is_earn_button_blocked") var isEarnButtonBlocked: Boolean = false
    @SerializedName("show_card_finger") var showCardFinger: Boolean = false
    @SerializedName("is_dialog_navigates_on_cancel") var isDialogNavigatesOnCancel: Boolean = false
    @SerializedName("icon_type") var iconType: String? = null

    override fun toString() = "StrictPayout(" +
        "isWelcomeBonusReplaced=$isWelcomeBonusReplaced, " +
        "isEarnButtonBlocked=$isEarnButtonBlocked, " +
        "showCardFinger=$showCardFinger, " +
        "isDialogNavigatesOnCancel=$isDialogNavigatesOnCancel, " +
        "iconType=$iconType" +
        ")"

    /**
     * Unlike AppConfig, nothing here is lateinit, so comparing never fails on an unset field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StrictPayoutConfig) return false

        if (isWelcomeBonusReplaced != other.isWelcomeBonusReplaced) return false
        if (isEarnButtonBlocked != other.isEarnButtonBlocked) return false
        if (showCardFinger != other.showCardFinger) return false
        if (isDialogNavigatesOnCancel != other.isDialogNavigatesOnCancel) return false
        if (iconType != other.iconType) return false

        return true
    }

    // Booleans hash as 1 or 0
    override fun hashCode(): Int {
        // With all four flags true and iconType null, result goes 1, 32, 993, 30784 and ends at
        // 954304; any flag flipped to false changes the total.
        var result = if (isWelcomeBonusReplaced) 1 else 0
        result = 31 * result + (if (isEarnButtonBlocked) 1 else 0)
        result = 31 * result + (if (showCardFinger) 1 else 0)
        result = 31 * result + (if (isDialogNavigatesOnCancel) 1 else 0)
        result = 31 * result + (iconType?.hashCode() ?: 0)
        return result
    }


}
