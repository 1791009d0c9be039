package status

import api.EarnButtonEvent
import app.session.PrefsStore
import httpclient.ApiClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the earn-button events in "kse" (the status_events of every request) and sends them with
 * SEND_STATUS_EVENTS; they are dropped once the backend has taken them, and kept for the next
 * request when it fails.
 */
class StatusManager(private val prefs: PrefsStore, private val api: ApiClient) {
    private val lock = Mutex()

    suspend fun send(event: EarnButtonEvent) = lock.withLock {
        val pending = prefs.readPref("kse", StatusEvents::class.java) ?: StatusEvents()
        pending.events.add(event)
        prefs.saveValue(pending, "kse")
        runCatching { api.fetchLeaderboard() }.onSuccess { prefs.removeValue("kse") }
    }
}
