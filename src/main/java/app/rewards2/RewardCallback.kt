package app.rewards2

import java.util.ArrayList

/**
 * Callback for delivered reward lists, error text, and completion.
 */
interface RewardCallback {
  fun onRewards(rewards: ArrayList<AppReward>)
  
  fun onError(e: String)
  
  fun onComplete()
}
