package attribution

import api.Attribution
import app.di.AppComponentImpl
import backend.BackendServer
import com.google.gson.Gson
import com.kochava.tracker.Tracker
import com.telnera.screens.splash.SplashActivity
import injection.requireComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.await
import java.util.concurrent.TimeoutException
import kotlin.time.Duration.Companion.milliseconds

@RunWith(RobolectricTestRunner::class)
class ResourceAttributionSourceTest {

    private val source = ResourceAttributionSource(RuntimeEnvironment.getApplication(), app.session.ResourceProvider(RuntimeEnvironment.getApplication()))

    @Test
    fun attributionTimesOutUntilTheTrackerAnswersThenArrives() = runBlocking {
        val timedOut = runCatching { source.collect(50.milliseconds) }.exceptionOrNull()
        assertTrue(timedOut is TimeoutException)

        val attribution = Attribution(type = "tracker", is_attributed = true, tracker_id = "t-1")
        Tracker.getInstance().setAttribution(attribution)
        val response = source.collect(1000.milliseconds) as api.AttributionResponse
        assertEquals(attribution, response.attribution)

        // The app stores it once it runs, and a later USER request carries it to the backend.
        val backend = BackendServer.start()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val component = RuntimeEnvironment.getApplication().requireComponent() as AppComponentImpl
        await { component.getLocalRepository().target }
        withContext(Dispatchers.IO) { component.httpClient.fetchProfile() }
        assertEquals(Gson().toJsonTree(attribution), backend.state.users.values.firstNotNullOfOrNull { it.attribution })
    }
}
