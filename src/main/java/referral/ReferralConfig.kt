package referral

import com.google.gson.annotations.SerializedName

/**
 * The referral programme section of the config (key "referral").
 */
data class ReferralConfig(
    @SerializedName("is_enabled") private val enabled: Boolean = false,
    @SerializedName("levels") val levels: List<ReferralLevel> = emptyList(),
    /** The invite text that the QR code carries, with one slot for the user's referral code. */
    @SerializedName("template") val template: String = "%s",
) {
    fun isEnabled() = enabled

    /** A programme without levels is not offered. */
    fun isEmpty() = levels.isEmpty()
}

/** One referral level: the share of a friend's earnings that the inviter gets. */
data class ReferralLevel(@SerializedName("percent") val percent: Int)
