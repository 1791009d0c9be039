package offerwall

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Looper
import app.cashway.reward.R
import app.di.AppComponentImpl
import app.session.ResourceProvider
import backend.BackendServer
import com.telnera.core.App
import injection.requireComponent
import kotlinx.coroutines.runBlocking
import lf.FyberPrivacyInitializer
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import callback.ResultCallback
import offerwallserver.OfferWallServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import q5.CallbackHolder
import q5.InitTask
import sdk.FyberSdk
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class OfferWallSdkTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var intent: Intent? = null
    private var errors = 0
    private val holder = CallbackHolder(object : ResultCallback {
        override fun onResult(intent: Intent?) { this@OfferWallSdkTest.intent = intent }
        override fun onError() { errors++ }
    })

    @Before
    fun freshSdk() {
        FyberSdk::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun start(appId: String, userId: String, token: String?): FyberSdk =
        FyberSdk.configure(activity, appId).apply {
            settings.params.userId = userId
            settings.params.securityToken = token
            start()
        }

    private fun status(url: String): Int = (URL(url).openConnection() as HttpURLConnection).run {
        try { responseCode } finally { disconnect() }
    }

    @Test
    fun signedWallUrlCarriesIdsAndParametersAndIsCheckedWithTheToken() {
        start("app-1", "42", "token-a")
        InitTask(holder, activity).run()

        val url = intent!!.getStringExtra(OfferWallActivity.EXTRA_URL)!!
        val uri = Uri.parse(url)
        assertEquals(OfferWallActivity::class.java.name, intent!!.component!!.className)
        assertEquals("app-1", uri.getQueryParameter("appid"))
        assertEquals("42", uri.getQueryParameter("uid"))
        for (name in listOf("request_id", "session_id", "timestamp", "timezone_id", "language", "os_name", "ltid", "manufacturer")) {
            assertNotNull(name, uri.getQueryParameter(name))
        }

        val server = OfferWallServer.start().app("app-1", "token-a").offer("Install and play")
        val connection = URL(url).openConnection() as HttpURLConnection
        assertTrue(connection.inputStream.bufferedReader().readText().contains("Offers for 42"))
        server.app("app-1", "token-b")
        assertEquals(401, status(url))
    }

    @Test
    fun startWithoutAppIdStaysNotStartedAndReportsItsErrorThroughTheCallback() {
        val app = RuntimeEnvironment.getApplication() as App
        val graph = app.requireComponent() as AppComponentImpl
        BackendServer.start()
        runBlocking { graph.httpClient.fetchProfile() } // the user id the provider sends
        val blankAppId = object : ContextWrapper(app) { // R.string.fai holds " " in the resources' encoding
            override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun getString(id: Int) = if (id == R.string.fai) "YWxr" else super.getString(id)
            }
        }
        val provider = FyberPrivacyInitializer(graph.module.sessionManager, graph.getLocalRepository(), ResourceProvider(blankAppId), app)
        val starts = { ShadowLog.getLogsForTag("PrivacySettings").size }

        runBlocking { provider.initialize() }
        assertSame(SdkState.EMPTY, FyberSdk.getInstance().state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the error's retry starts it again
        assertEquals(2, starts())
    }

    @Test
    fun loadErrorShowsItsMessageAndClosesTheWall() {
        val wall = Robolectric.buildActivity(OfferWallActivity::class.java,
            Intent().putExtra(OfferWallActivity.EXTRA_URL, "https://offerwall.example/mobile?appid=a")).setup().get()
        val webView = wall.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://offerwall.example/mobile?appid=a", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        client.onReceivedError(webView, -8, "timeout", "u")
        assertEquals(FyberSdk.getInstance().localization.messages[FyberSdk.Localization.MessageKey.ERROR_LOADING_OFFERWALL],
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        client.onReceivedError(webView, -2, "no host", "u")
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(FyberSdk.getInstance().localization.messages[FyberSdk.Localization.MessageKey.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION],
            shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(wall.isFinishing)
    }
}
