/*
 * Serializable record of one advertiser app, its start timestamp and its reward.
 */
package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdvertiserApp(
    @SerialName("app_id")
    val appId: String,
    @SerialName("start_ts")
    val startTimestamp: Long,
    val reward: AdvertiserReward
)
