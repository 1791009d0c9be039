/*
 * Holds the outcome of one rewarded-video show and the ad's cpm, which is 0.0 when no shown ad was
 * reported.
 */
package rewarded.ads

data class RewardedAdResult(
    val isSuccess: Boolean,
    val cpm: Double
)
