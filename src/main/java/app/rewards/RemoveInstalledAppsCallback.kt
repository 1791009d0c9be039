/*
 * Records the ids from the given list that the campaign store has no flags for yet, as one
 * MainThreadQueue step, and skips the work when no config is set.
 */
package app.rewards

import app.campaign2.MainThreadQueue
import app.campaign2.QueueAdvancer

internal class RemoveInstalledAppsCallback(private val manager: TellaLioManager, private val appIds: ArrayList<String>) : MainThreadQueue.ResultListener {
    override fun onResult(advancer: QueueAdvancer) {
        if (manager.getConfig2() == null) {
            advancer()
            return
        }
        // Record every app id that the store does not hold yet.
        val appServices = manager.rewardTrackManager
        // Null flags count as an empty store, so every id is recorded.
        val installedApps = HashSet((appServices.getCampaignStore().readFlags() ?: emptyMap()).keys)
        val removeThese   = appIds.filter { !installedApps.contains(it) }
        removeThese.forEach { appServices.getCampaignStore().setAppState(false, it, true) }
        advancer()
    }
}
