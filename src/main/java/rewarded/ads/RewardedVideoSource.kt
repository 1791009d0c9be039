/*
 * Defines loading rewarded video with a timeout and showing it, both as flows.
 */
package rewarded.ads

import kotlinx.coroutines.flow.Flow

interface RewardedVideoSource {
    fun loadVideo(timeOutSeconds: Int): Flow<Boolean>

    fun showRewardedVideo(): Flow<RewardedAdResult>
}
