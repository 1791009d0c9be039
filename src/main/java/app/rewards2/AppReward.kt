package app.rewards2

/**
 * Holds one reward entry as its list of reward levels.
 */
data class AppReward(
val rewards: List<RewardLevel>
)
