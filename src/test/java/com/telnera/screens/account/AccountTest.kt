package com.telnera.screens.account

import ai.calnovex.sdk.views.WebActivity
import alrebexserver.AdServer
import alrebexserver.OfferWallServer
import android.app.Activity
import android.app.AlertDialog
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import app.cashway.reward.R
import app.rewards.TellaLioManager
import backend.BackendServer
import calnovexserver.CalnovexServer
import campaignsserver.CampaignsServer
import com.alrebex.RXSDK
import com.alrebex.ow.mvp.RXWallActivity
import com.fentavio.tellalio.TellaLioLifecycleObserver
import com.fentavio.tellalio.ui.TellaLioActivity
import com.google.gson.JsonArray
import com.telnera.core.App
import com.telnera.core.ui.host_activity.HostActivity
import com.telnera.screens.splash.SplashActivity
import injection.requireComponent
import io.adjoe.sdk.AdjoeActivity
import java.net.URL
import org.json.JSONObject
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import offerwall.OfferWallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sdk.FyberSdk
import server.ReplacementHosts
import start.await
import survey.api.SurveyPanelView
import survey.api.SurveyView
import surveyserver.SurveyServer

/** The Account tab in Home and its earn providers, on the replacement backend and the providers' replacements. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var backend: BackendServer
    private val calnovex = CalnovexServer().app("cashway-local-calnovex")
    private val surveys = SurveyServer()
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun start() {
        ReplacementHosts.start().reset()
        backend = BackendServer.start()
        ReplacementHosts.start().route("api.calnovex.ai", "/", calnovex).route("survey.example", "/", surveys)
        app.requireComponent().getLocalRepository().open()
    }

    @Test
    fun balanceAndProgressShowTheCoinsAgainstTheNextStep() {
        splash()
        backend.state.users.values.forEach { it.balance = 2500 }
        val home = home()
        assertEquals("2500", text(home, R.id.balance))
        assertTrue(text(home, R.id.labelText).endsWith(": $5"))
        assertEquals("50%", text(home, R.id.progressTextView))
    }

    @Test
    fun earnOnReadyCalnovexOpensItsWallAndReportsTheClick() {
        val home = home()
        awaitReady(home)
        click(home, R.id.earnButton)
        val wall = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == WebActivity::class.java.name } }
        val url = Uri.parse(wall.getBundleExtra("bundle-key-params")!!.getString("url"))
        val uid = backend.state.users.keys.single().toString()
        assertEquals(uid, url.getQueryParameter("uid"))
        assertEquals(setOf(uid), calnovex.users["cashway-local-calnovex"])
        await { backend.state.statusEvents.takeIf { it.toString().contains("\"1\"") } }

        // The wall's page asks for a file: the picker opens and the pick reaches the page.
        val screen = Robolectric.buildActivity(WebActivity::class.java, wall).setup().get()
        val web = (screen.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as WebView
        var picked: Array<Uri>? = null
        shadowOf(web).webChromeClient.onShowFileChooser(web, { picked = it }, null)
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/1")))
        assertEquals(listOf(Uri.parse("content://picked/1")), picked?.toList())
    }

    @Test
    fun theSwitchChangesTheProvider() {
        val home = home()
        awaitReady(home)
        click(home, R.id.secondServiceContainer)
        await { home.findViewById<View>(R.id.stateLoading).takeIf { it.isShown } }
        click(home, R.id.firstServiceContainer)
        awaitReady(home)
    }

    @Test
    fun earnWhenPayoutIsDueShowsTheStrictPayoutDialog() {
        backend.state.config.getAsJsonObject("strict_payout").addProperty("is_earn_button_blocked", true)
        val home = home()
        awaitReady(home)
        click(home, R.id.earnButton)
        await { home.findViewById<View>(R.id.strictPayoutDialog).takeIf { it.isShown } }
    }

    @Test
    fun earnOnTheSurveyProviderOpensASurveyWhoseRewardBecomesAPostback() {
        surveys.add("s1", "coins", 120, 90, 5, 10)
        splash() // the first start stores the config; the postbacks are kept from the next one on
        val home = home()
        click(home, R.id.secondServiceContainer)
        val panel = earn(home) { home.findViewById<ViewGroup>(android.R.id.content).children.filterIsInstance<SurveyPanelView>().firstOrNull() }
        (shadowOf(panel.webView).getJavascriptInterface("SurveyBridge") as SurveyView.Bridge)
            .submit("/v2/device/survey/answers", """{"survey_id":"s1","answers":["yes"]}""")
        await { panel.takeIf { it.parent == null } }
        splash()
        assertEquals(120L, backend.state.users.values.single().balances["pollfish"])
        assertEquals(120L, backend.state.users.values.single().balance)
    }

    @Test
    fun earnOnTheOfferWallProviderOpensItsSignedWall() {
        FyberSdk::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        services("calnovex", "fyber")
        val home = home()
        click(home, R.id.secondServiceContainer)
        val wall = Uri.parse(earn(home) { shadowOf(home).nextStartedActivity }.getStringExtra(OfferWallActivity.EXTRA_URL))
        assertEquals("cashway-local-fyber", wall.getQueryParameter("appid"))
        assertEquals(backend.state.users.keys.single().toString(), wall.getQueryParameter("uid"))
    }

    @Test
    fun earnOnTheCampaignProviderOpensItsScreenAndAPlayedLevelBecomesAPostback() {
        TellaLioManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        CampaignsServer(ReplacementHosts.start()).addCampaign(1, "com.game.one", "Game One", 1, 10, 60, 20)
        app.getSharedPreferences("apt-permissions", Context.MODE_PRIVATE).edit().putBoolean("apt_consent_permission", true).commit()
        services("calnovex", "fentavio")
        splash()
        val home = home()
        click(home, R.id.secondServiceContainer)
        val intent = earn(home) { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == TellaLioActivity::class.java.name } }
        val screen = Robolectric.buildActivity(TellaLioActivity::class.java, intent).setup().get()
        val resumed = { TellaLioLifecycleObserver(app).onStateChanged(screen, Lifecycle.Event.ON_RESUME) }
        resumed()
        await { screen.binding.aptOfferAppsRecyclerView.getChildAt(0) }.findViewById<View>(R.id.apt_offer_install_cta).performClick()
        await { TellaLioManager.getInstance(app).getScheduler().callbacks.isEmpty().takeIf { it } }
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent("com.game.one", System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        Thread.sleep(1100)
        resumed()
        await { splash().takeIf { backend.state.users.values.single().balances["fentavio"] == 10L } }
    }

    @Test
    fun earnOnTheRxWallProviderOpensTheWallAndAStepRewardBecomesAPostback() {
        RXSDK::class.java.getDeclaredField("initState").apply { isAccessible = true }.setInt(null, 0)
        (RXSDK::class.java.getDeclaredField("settingsReady").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        AdServer.install().addApp("cashway-local-rx")
        val wall = OfferWallServer.install().addApp("cashway-local-rx").addOffer(1001, "com.game.one", "Game One")
        services("calnovex", "roulax")
        splash()
        val uid = backend.state.users.keys.single().toString()
        wall.startTask(uid, 1001)
        URL("https://owsdk.offerwall.example/v2/report_task_step?user_id=$uid&offer_id=1001&step=1").readText()
        val controller = Robolectric.buildActivity(HostActivity::class.java, splash()).setup()
        val home = controller.get()
        click(home, R.id.secondServiceContainer)
        val unit = await { ReplacementHosts.start().calls().firstOrNull { it.host == "tracking.ow.example" }?.query?.get("unit_id") }
        wall.addIcon(unit, JSONObject().put("offer_id", "icon-$unit").put("image_url", "https://tracking.ow.example/icon.png"))
        awaitReady(home)
        controller.pause().resume() // the wall opens from the SDK's resumed activity, which it tracks once started
        val intent = earn(home) { shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == RXWallActivity::class.java.name } }
        val screen = Robolectric.buildActivity(RXWallActivity::class.java, intent).setup().get()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick() }
        screen.findViewById<View>(com.alrebex.ow.R.id.roulax_wall_nav_myapps_active).performClick()
        await { splash().takeIf { backend.state.users.values.single().balances["roulax"] == 10L } }
    }

    @Test
    fun earnOnTheAdjoeProviderOpensItsWall() {
        services("adjoe", "calnovex")
        val home = home()
        earn(home) { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AdjoeActivity::class.java.name } }
    }

    private fun services(vararg names: String) {
        backend.state.config.add("services", JsonArray().apply { names.forEach(::add) })
    }

    /** Home, as the splash screen opens it for a returning user, with the Account tab. */
    private fun home(): HostActivity {
        return Robolectric.buildActivity(HostActivity::class.java, splash()).setup().get().also {
            await<View> { it.findViewById(R.id.earnButton) }
        }
    }

    /** The route that the splash screen takes. */
    private fun splash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return await { shadowOf(splash).nextStartedActivity }
    }

    /** A tap, after the 600 ms in which the app drops a second tap. */
    private fun click(home: HostActivity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        home.findViewById<View>(id).performClick()
    }

    /** Taps Earn until the provider that the switch chose is ready and [opened] shows it. */
    private fun <T> earn(home: HostActivity, opened: () -> T?): T = await {
        if (home.findViewById<View>(R.id.stateReady).isShown) click(home, R.id.earnButton)
        opened()
    }

    private fun awaitReady(home: HostActivity) {
        await { home.findViewById<View>(R.id.stateReady).takeIf { it.isShown } }
    }

    private fun text(home: HostActivity, id: Int): String = home.findViewById<TextView>(id).text.toString()

    private fun <T> await(value: () -> T?): T = await(step = Duration.ofMillis(100), pauseMillis = 10, value = value)
}
