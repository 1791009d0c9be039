package app.telemetry

import org.robolectric.RuntimeEnvironment
import io.adjoe.sdk.SdkContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trackingserver.TelemetryServer

@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    @Test
    fun errorReportReachesTheReplacementWithItsBreadcrumbsAndContexts() {
        val server = TelemetryServer.start()
        val backend = Backend(SdkContext(RuntimeEnvironment.getApplication()), Backend.ENDPOINT, Level.INFO, "")
        val logger = Logger2(backend, Tags())

        logger.info(" Net  Load", "started")
        logger.debug("cache", "skipped below the level")
        logger.error("payout", "failed", IllegalStateException("boom"))

        val event = server.nextEvent(5000)!!
        assertEquals("error", event.getString("level"))
        assertEquals("io.adjoe.sdk.AdjoeSdk", event.getString("logger"))
        assertEquals("failed", event.getJSONObject("message").getString("formatted"))
        assertEquals("payout", event.getJSONObject("tags").getString("category"))
        val exception = event.getJSONObject("exception").getJSONArray("values").getJSONObject(0)
        assertEquals("IllegalStateException", exception.getString("type"))
        assertEquals("java.lang", exception.getString("module"))
        val crumbs = event.getJSONObject("breadcrumbs").getJSONArray("values")
        assertEquals(1, crumbs.length())
        assertEquals("net..load", crumbs.getJSONObject(0).getString("category"))
        val contexts = event.getJSONObject("contexts")
        assertFalse(contexts.getJSONObject("os").getBoolean("rooted"))
        assertTrue(contexts.getJSONObject("device").has("screen_resolution"))
        assertEquals("unknown", event.getJSONObject("user").getString("id"))
        assertNull("breadcrumbs went with the report", backend.flush(HashMap<String, String>()))

        logger.error("payout", "échoué", IllegalStateException("boom"))
        assertEquals("échoué", server.nextEvent(5000)!!.getJSONObject("message").getString("formatted"))
    }

    @Test
    fun transportGivesItsErrorCodes() {
        TelemetryServer.start()
        val noHost = HttpUtils.send(HttpRequest("ftp://telemetry.example/api/events", "POST"))
        assertEquals(702, noHost.statusCode)
        assertEquals(700, (noHost.errorResponse!!.cause as HttpException).code)

        val plainHttp = HttpUtils.send(HttpRequest("http://telemetry.example/api/events", "POST"))
        assertEquals(702, plainHttp.statusCode)

        val refused = HttpUtils.send(HttpRequest(Backend.ENDPOINT, "POST").apply { body = "not json" })
        assertEquals(400, refused.statusCode)
        assertFalse(refused.isSuccess)
        assertEquals(400, refused.errorResponse!!.code)

        var async: HttpResult? = null
        HttpUtils.sendAsync(HttpRequest(Backend.ENDPOINT, "POST").apply { body = "not json" }, object : ResultCallback {
            override fun onSuccess(result: HttpResult) { async = result }
            override fun onError(exception: Exception) = throw AssertionError(exception)
        })
        assertEquals(400, start.await { async }.statusCode)
    }
}
