/*
 * Maps a network id to a reward amount, detects a first reward and prints each entry through a
 * message callback.
 */
package app.user

import app.home.ShowMessageFunction

class RewardMap : HashMap<String, Long>() {

    /**
     * A missing key counts as 0. For example, absent here and 5 in other gives true, while 3 here
     * gives false even if other holds 10.
     */
    fun isNewlyRewarded(networkId: String, other: RewardMap): Boolean {
        val previous = get(networkId) ?: 0L
        val current = other[networkId] ?: 0L
        if (previous == 0L) {
            return current > 0L
        }
        return false
    }

    fun describeRewards(rewardMap: Map<String, String>, showMessage: ShowMessageFunction) {
        for ((networkId, amount) in this) {
            // Networks without a name in rewardMap print only "+ amount".
            val prefix = rewardMap[networkId]?.plus(":\n") ?: ""
            showMessage("$prefix+ $amount")
        }
    }

    companion object {
        val empty = RewardMap()
    }
}
