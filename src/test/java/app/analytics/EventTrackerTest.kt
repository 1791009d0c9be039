package app.analytics

import app.di.AppComponentImpl
import backend.BackendServer
import com.google.gson.JsonParser
import com.kochava.tracker.Tracker
import com.telnera.core.App
import events.AdjoeBalanceChanged
import events.FirstRewardEvent
import events.PollfishBalanceChanged
import injection.requireComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's analytics (App → EventTracker) forward to the tracker only the names the config lists, and always the priority ones. */
@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {
    @Test
    fun onlyConfiguredNamesAndPriorityEventsReachTheTracker() {
        BackendServer.start().state.config.getAsJsonObject("analytics_events")
            .add("kochava", JsonParser.parseString("[\"adjoe_balance_changed\"]"))
        val graph = (RuntimeEnvironment.getApplication() as App).requireComponent() as AppComponentImpl
        runBlocking { graph.httpClient.fetchProfile(); graph.httpClient.fetchSettings() }
        val events = Tracker.getInstance().events.apply { clear() }

        listOf(AdjoeBalanceChanged, PollfishBalanceChanged, FirstRewardEvent()).forEach(graph.analytics::track)

        assertEquals(listOf("adjoe_balance_changed", "first_reward"), events.map { it.name })
    }
}
