package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** JSON-backed row for a single rewarded-play session. */
@Serializable
@SerialName("com.fentavio.tellalio.data.entity.AppRewardItem")
data class AppRewardItem(
    @SerialName("campaign_id") val campaignId: Int,
    @SerialName("package_name") val packageName: String,
    @SerialName("start_time_ts") val startTime: Long,
    @SerialName("total_time") val totalTime: Long,
    @SerialName("reward_time") val rewardTime: Long,
    @SerialName("app_name") var appName: String = "",
) {
    /**
     * Reward levels counted as completed; serialized, but not part of equals, hashCode or toString.
     */
    @SerialName("completed_levels")
    var completedLevels: List<RewardConfig> = emptyList()

    /**
     * Not serialized, so after decoding it is null until AppItem.fillRewardItem sets it.
     */
    @Transient
    /**
     * Reward level currently in progress.
     */
    var currentReward: RewardConfig? = null
}
