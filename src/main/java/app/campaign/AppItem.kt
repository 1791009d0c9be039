/*
 * Describes one app offer and its ordered reward levels, deserialized from campaign JSON.
 * fillRewardItem links a play session to the offer. It walks the levels by their running total of
 * durations to find which ones count as completed and which is in progress, then writes both into
 * the session along with the offer's app name.
 */
package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An app offer with its reward levels.
 */
@Serializable
@SerialName("com.fentavio.tellalio.data.entity.AppCampaign")
data class AppItem(
    @SerialName("id") val id: Int,
    @SerialName("app_id") val appId: String,
    @SerialName("app_name") val appName: String,
    @SerialName("description") val description: String = "",
    @SerialName("tracking_url") val trackingUrl: String = "",
    @SerialName("icon_image_url") val iconImageUrl: String = "",
    @SerialName("pin") var pinned: Boolean = false,
    @SerialName("reward_config") val rewardConfigs: List<RewardConfig> = emptyList(),
    @SerialName("bg_colors") val bgColors: MutableList<ColorWrapper>? = null,
) {

    /**
     * Serialized, but not part of equals, hashCode or toString.
     */
    @SerialName("is_waiting_install")
    var isWaitingInstall: Boolean = false

    /**
     * Not serialized; set only by fillRewardItem and not carried over by copy.
     */
    @Transient
    var rewardItem: AppRewardItem? = null

    /**
     * Builds a new item with fresh RewardConfig objects made from level, time, points and
     * currency; bgColors falls back to null, rewardItem stays unset and isWaitingInstall is
     * copied.
     */
    fun copy(): AppItem {
        return AppItem(
            id,
            appId,
            appName,
            description,
            trackingUrl,
            iconImageUrl,
            pinned,
            rewardConfigs.map {
                RewardConfig(
                    level = it.level,
                    time = it.time,
                    points = it.points,
                    currency = it.currency
                )
            }
        ).also { it.isWaitingInstall = isWaitingInstall }
    }

    /**
     * Example: with total 100, reward time 40 and levels of 30, 30 and 60 millis, the third level
     * becomes current and only the second counts as completed.
     */
    fun fillRewardItem(rewardItemJust: AppRewardItem) {
        rewardItem = rewardItemJust

        val diff = rewardItemJust.rewardTime
        val maxMillis = rewardItemJust.totalTime

        // Levels whose summed end falls at or after this point count as completed
        val uncompletedRewardTime = maxMillis - diff

        var completedReward: RewardConfig? = null
        var summedMillis = 0L
        var isGone = true

        val completedList = mutableListOf<RewardConfig>()
        for (i in rewardConfigs) {

            // Stops at the first level that no longer fits in the total time left after the levels
            // before it.
            if (maxMillis - summedMillis < i.millis) {
                isGone = false
                completedReward = i
                break
            }

            //Add millis


            summedMillis += i.millis


            // Only levels ending within the last rewardTime millis of the total are collected; a
            // level ending exactly at the total is not.
            if (uncompletedRewardTime <= summedMillis && summedMillis < maxMillis) {
                completedList.add(i)
            }
        }

        // When every level fits into the total time, the last level is the current one
        if (isGone)
        // With no reward levels there is no current one.
        rewardItem?.apply {
            currentReward = rewardConfigs.lastOrNull()
            completedLevels = completedList
            this.appName = this@AppItem.appName
        } else
        rewardItem?.apply {
            currentReward = completedReward
            this.completedLevels = completedList
            this.appName = this@AppItem.appName
        }
    }

    /**
     * Leaves out isWaitingInstall and rewardItem.
     */
    override fun toString(): String =
        "AppCampaign(id=$id, appId=$appId, appName=$appName, description=$description, " +
            "trackingUrl=$trackingUrl, iconImageUrl=$iconImageUrl, pinned=$pinned, " +
            "rewardConfigs=$rewardConfigs, bgColors=$bgColors)"
}
