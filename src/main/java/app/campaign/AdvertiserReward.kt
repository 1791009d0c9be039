/*
 * Serializable reward for an advertiser app, with its level, total time and total points read from
 * snake_case keys.
 */
package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdvertiserReward(
    @SerialName("level")
    val level: Int,
    @SerialName("total_time")
    val totalTime: Int,
    @SerialName("total_points")
    val totalPoints: Int
)
