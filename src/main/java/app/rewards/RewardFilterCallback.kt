package app.rewards

import android.util.Log
import callback.RewardTrack
import callback.RewardTrackEvent
import tracking.AppItem
import tracking.RewardResponse
import tracking.TrackedPackage

/**
 * Callback for a package filter result. A null result only flushes pending tracks; a list marks
 * those packages as already tracked and drops them from offers and from the new tracks.
 */
class RewardFilterCallback(
    private val store: RewardsStore,
    private val response: RewardResponse,
    private val trackedPackages: ArrayList<TrackedPackage>,
    private val onComplete: () -> Unit
) : (List<TrackedPackage>?) -> Unit {

    override fun invoke(p1: List<TrackedPackage>?) {
        if (p1 == null) {
            // Null result: the pending tracks are saved once to the track store and then cleared,
            // so a later null does not save them again.
            val manager = store.rewardTrackManager
            val l = manager.pendingTracks
            if (l != null) {
                manager.trackStore().save(l)
                manager.pendingTracks = null
            }
            onComplete.invoke()
        } else {
            // A set keeps the lookups below constant-time and collapses duplicate package names,
            // so each one is cleared once.
            val trackedPackageSet = p1.map { it.packageName }.toSet()
            val s1 = store.rewardTrackManager
            for (trackedPackage in trackedPackageSet) {
                // Each filtered package is marked in the status store and its saved track entry is
                // removed.
                s1.statusStore().setTracked(false, trackedPackage, true)
                val editor = s1.trackStore().sharedPreferences.edit()
                editor.remove(trackedPackage)
                // commit writes synchronously, so the entry is gone before the campaign list is
                // rebuilt.
                editor.commit()
            }
            val appItems = store.repository().campaignsLiveData
            val it = response.apps
            val list1: ArrayList<AppItem>?
            if (it != null) {
                list1 = ArrayList<AppItem>()
                for (item in it) {
                    if (!trackedPackageSet.contains(item.packageName)) {
                        list1.add(item)
                    }
                }
            } else {
                list1 = null
            }
            appItems.i(list1)
            // New tracks whose package was not filtered. Example: tracks for a, b, c and a
            // filtered set {b} leave a and c.
            val list4: ArrayList<TrackedPackage> = ArrayList<TrackedPackage>()
            for (trackedPackage in trackedPackages) {
                if (!trackedPackageSet.contains(trackedPackage.packageName)) {
                    list4.add(trackedPackage)
                }
            }
            if (list4.isNotEmpty()) {
                val trackedPackageSet2 = list4.map { it.packageName }.toSet()

                // Get existing packages
                val existing = store.repository().trackedPackages?.filter { !trackedPackageSet2.contains(it.packageName) } ?: emptyList()
                val list9 = store.repository().trackedPackages?.associateBy { it.packageName } ?: emptyMap()

                val list10: ArrayList<TrackedPackage> = ArrayList<TrackedPackage>()
                for (item2 in list4) {
                    val trackedPackage3 = item2
                    // A package that already has a stored entry gets its new events first,
                    // followed by the stored events.
                    val cached = list9[item2.packageName]
                    list10.add(
                        if (cached != null) {
                            // Copy of the package whose events are followed by the cached ones
                            val copied = trackedPackage3.copy()
                            // Events and the last event are copied so the merged entry shares no
                            // event objects with the incoming track.
                            copied.events = trackedPackage3.events.map { it.copy() }
                            copied.lastEvent = trackedPackage3.lastEvent?.copy()
                            copied.events = copied.events + cached.events
                            copied
                        }
                        else trackedPackage3
                    )
                }
                // Merged new entries come before the untouched stored ones.
                store.repository().trackedPackages = list10 + existing
                val listener = store.listener
                if (listener != null) {
                    // The listener gets only the new events, not the merged stored history.
                    val list11: ArrayList<RewardTrack> = ArrayList<RewardTrack>()
                    for (trackedPackage4 in list4) {
                        val list13: ArrayList<RewardTrackEvent> = ArrayList<RewardTrackEvent>()
                        for (event in trackedPackage4.events) {
                            list13.add(RewardTrackEvent(event.id, event.status, event.time, event.extra))
                        }
                        list11.add(RewardTrack(list13))
                    }
                    listener.onRewardsTracked(list11)
                }
            }
            Log.d("[Rewards] ", "track reward filter result: ${list4.size}")
            // onComplete runs once on either branch, whether or not anything was left.
            onComplete.invoke()
        }
    }
}
