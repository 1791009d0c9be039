package survey.api

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import app.survey2.SurveyInfo
import callbacks.SurveyListener
import options.SdkOptions
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementHosts
import surveyserver.SurveyServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SurveySdkTest {
    private val server = SurveyServer()
    private val hosts = ReplacementHosts.start()
    private val events = mutableListOf<String>()
    private var info: SurveyInfo? = null
    private lateinit var activity: Activity

    private val listener = object : SurveyListener {
        override fun onSurveyReceived(info: SurveyInfo) { this@SurveySdkTest.info = info; events += "received" }
        override fun onSurveyCompleted(info: SurveyInfo?) { this@SurveySdkTest.info = info; events += "completed" }
        override fun onPanelOpen() { events += "opened" }
        override fun onPanelClose() { events += "closed" }
        override fun onSurveyNotAvailable() { events += "not available" }
    }

    @Before
    fun start() {
        hosts.reset()
        hosts.route("survey.example", "/", server)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun await(event: String) {
        val end = System.currentTimeMillis() + 10_000
        while (event !in events && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("$event in $events", event in events)
    }

    private fun received() {
        server.add("s1", "coins", 120, 90, 5, 10)
        SurveySdk.init(activity, SdkOptions("key-1"), listener)
        await("received")
    }

    @Test
    fun fetchRaisesReceivedWithTheRewardAndStoresThePage() {
        received()
        assertEquals(120, info!!.rewardValue)
        assertEquals("coins", info!!.rewardName)
        assertEquals(10, info!!.remainingCompletes)
        assertTrue(File(activity.filesDir, "survey/index.html").readText().contains("Earn 120 coins"))
    }

    @Test
    fun answeringThePageRaisesCompletedAndClosesThePanel() {
        received()
        SurveySdk.show()
        await("opened")
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val panel = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<SurveyPanelView>().single()
        val bridge = shadowOf(panel.webView).getJavascriptInterface("SurveyBridge") as SurveyView.Bridge
        bridge.submit("/v2/device/survey/answers", """{"survey_id":"s1","answers":["yes"]}""")
        await("completed")
        await("closed")
        assertEquals(120, info!!.rewardValue)
        assertTrue(server.answers().single().contains("\"api_key\":\"key-1\""))
        assertEquals(null, panel.parent)
    }

    @Test
    fun noSurveyRaisesNotAvailable() {
        SurveySdk.init(activity, SdkOptions("key-1"), listener)
        await("not available")
    }

    @Test
    fun hideSendsItsRequestAndTheSurveyIsNotOfferedAgain() {
        received()
        SurveySdk.hide()
        val end = System.currentTimeMillis() + 5_000
        while (hosts.calls().none { it.path == "/v2/device/set/survey/hidden" } && System.currentTimeMillis() < end) Thread.sleep(10)
        val hide = hosts.calls().single { it.path == "/v2/device/set/survey/hidden" }
        assertTrue(hide.body.contains("\"api_key\":\"key-1\""))
        events.clear()
        SurveySdk.init(activity, SdkOptions("key-1"), listener)
        await("not available")
    }

    @Test
    fun aFailedRequestRaisesNotAvailableAndSendsACrashReport() {
        hosts.route("survey.example", "/v2/device/survey") { ReplacementHosts.Reply.status(500) }
        SurveySdk.init(activity, SdkOptions("key-1"), listener)
        await("not available")
        val end = System.currentTimeMillis() + 5_000
        while (server.reports().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        val report = JSONObject(server.reports().single())
        assertEquals("error", report.getString("level"))
        assertEquals("key-1", report.getJSONObject("tags").getString("api_key"))
        assertTrue(report.getJSONObject("contexts").getJSONObject("exception").getString("stacktrace").contains("HTTP 500"))
    }
}
