/*
 * Handles the result of a reward-filter step. A null list moves the manager's stored campaigns
 * into the session tracker. A list of packages marks each package in the campaign store, drops its
 * saved preference key and removes it from the shown campaigns. Tracked packages not in that list
 * are merged with cached session campaigns, written back to the session and reported to any
 * listener. Both paths end by calling onComplete once.
 */
package app.rewards

import android.util.Log
import app.campaign.AppCampaignsData
import app.campaign.AppItem
import app.campaign.AppRewardItem
import app.rewards2.AppReward
import app.rewards2.RewardLevel

/**
 * Passed wherever a (List<AppRewardItem>?) -> Unit callback is expected; trackedPackages is only
 * read here, never changed.
 */
class RewardFilterCallback(
    private val store: TellaLioManager,
    private val response: AppCampaignsData,
    private val trackedPackages: ArrayList<AppRewardItem>,
    private val onComplete: () -> Unit
) : (List<AppRewardItem>?) -> Unit {

    override fun invoke(p1: List<AppRewardItem>?) {
        // Campaigns are saved and then cleared, so a second null call finds nothing left to save.
        if (p1 == null) {
            val manager = store.rewardTrackManager
            val l = manager.campaigns
            if (l != null) {
                manager.getSessionTracker().saveAppInfos(l)
                manager.campaigns = null
            }
            onComplete.invoke()
        } else {
            // For example, p1 [b] with trackedPackages [a, b, c] gives the set {b}.
            val trackedPackageSet = p1.map { it.packageName }.toSet()
            val s1 = store.rewardTrackManager
            for (trackedPackage in trackedPackageSet) {
                s1.getCampaignStore().setAppState(false, trackedPackage, true)
                val editor = s1.getSessionTracker().preferences.value.edit()
                editor.remove(trackedPackage)
                // commit writes each removal synchronously before the next package is handled.
                editor.commit()
            }
            val appItems = store.getSessionState().liveData.value
            val it = response.campaigns
            val list1: ArrayList<AppItem>?
            if (it != null) {
                list1 = ArrayList<AppItem>()
                for (item in it) {
                    // Campaigns are matched by appId against package names. If response.campaigns
                    // is null, the live data is set to null rather than to an empty list.
                    if (!trackedPackageSet.contains(item.appId)) {
                        list1.add(item)
                    }
                }
            } else {
                list1 = null
            }
            appItems.value = list1
            val list4: ArrayList<AppRewardItem> = ArrayList<AppRewardItem>()
            for (trackedPackage in trackedPackages) {
                // Keeps the tracked packages that are not in p1; in the example this gives [a, c].
                if (!trackedPackageSet.contains(trackedPackage.packageName)) {
                    list4.add(trackedPackage)
                }
            }
            if (list4.isNotEmpty()) {
                val trackedPackageSet2 = list4.map { it.packageName }.toSet()

                // Get existing packages
                val existing = store.getSessionState().campaigns?.filter { !trackedPackageSet2.contains(it.packageName) } ?: emptyList()
                val list9 = store.getSessionState().campaigns?.associateBy { it.packageName } ?: emptyMap()

                val list10: ArrayList<AppRewardItem> = ArrayList<AppRewardItem>()
                for (item2 in list4) {
                    val trackedPackage3 = item2
                    val cached = list9[item2.packageName]
                    list10.add(
                        if (cached != null) {
                            // Copy of the package whose events are followed by the cached ones
                            val copied = trackedPackage3.copy()
                            // The merged item gets its own copies of the levels and current
                            // reward, so it shares none of those objects with the list4 item.
                            copied.completedLevels = trackedPackage3.completedLevels.map { it.copy() }
                            copied.currentReward = trackedPackage3.currentReward?.copy()
                            // New levels come first and cached ones follow, so [L3] + [L1, L2]
                            // gives [L3, L1, L2].
                            copied.completedLevels = copied.completedLevels + cached.completedLevels
                            copied
                        }
                        else trackedPackage3
                    )
                }
                // Refreshed items go first, followed by the session campaigns for all other
                // packages.
                store.getSessionState().campaigns = list10 + existing
                val listener = store.listener
                if (listener != null) {
                    val list11: ArrayList<AppReward> = ArrayList<AppReward>()
                    for (trackedPackage4 in list4) {
                        val list13: ArrayList<RewardLevel> = ArrayList<RewardLevel>()
                        for (event in trackedPackage4.completedLevels) {
                            // Levels are read from list4 as given, without the cached levels
                            // merged above.
                            list13.add(RewardLevel(event.level, event.time, event.points, event.currency))
                        }
                        list11.add(AppReward(list13))
                    }
                    listener.onRewards(list11)
                }
            }
            // Logs the number of packages that stayed tracked; this is 0 when p1 covered all of
            // them.
            Log.d("[Rewards] ", "track reward filter result: ${list4.size}")
            onComplete.invoke()
        }
    }
}
