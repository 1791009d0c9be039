package app.rewards2

/**
 * One reward tier with its level, time, points and currency string.
 */
data class RewardLevel(
  val level: Int,
  val time: Int,
  val points: Int,
  val currency: String
)
