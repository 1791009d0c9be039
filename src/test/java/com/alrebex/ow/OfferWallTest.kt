package com.alrebex.ow

import alrebexserver.AdServer
import alrebexserver.OfferWallServer
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.cache.database.repository.OWSettingRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.out.ow.nativeicon.RXOWNativeIcon
import com.alrebex.ow.api.RXWallApi
import com.alrebex.ow.mvp.RXWallActivity
import com.alrebex.ow.mvp.view.fragment.adapter.DiscoveryRecycleViewAdapter
import com.alrebex.ow.widget.UsageStatPermissionDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import start.await as awaitLooper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.ReplacementHosts
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

/** The offer wall opened through RXWall, against the replacement of its hosts. */
@RunWith(RobolectricTestRunner::class)
class OfferWallTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var wall: OfferWallServer

    @Before
    fun setUp() {
        AdServer.install().addApp("app-ok")
        wall = OfferWallServer.install().addOffer(1001, "com.game.one", "Game One").addOffer(1002, "com.game.two", "Game Two")
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.game.two" })
        RXSDK::class.java.getDeclaredField("initState").apply { isAccessible = true }.setInt(null, 0)
        (RXSDK::class.java.getDeclaredField("settingsReady").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        var done = false
        RXSDK.init("app-ok", object : RXSDK.RXSDKInitListener {
            override fun onSDKInitSuccess() {
                done = true
            }

            override fun onSDKInitFailure(error: RXError) = throw AssertionError(error.toString())
        })
        await { done }
        RXWallApi.setUserId("user-1")
    }

    @After
    fun restoreTheStoredWallSetting() {
        OWSettingRepository.updateOrAddOWSetting(OWSetting.fromJson("-1", JSONObject()))
    }

    @Test
    fun theWallListsTheOffersOfTheHostLeavingOutInstalledApps() {
        val activity = openWall()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val list = activity.findViewById<RecyclerView>(com.alrebex.ow.R.id.roulax_discovery_recyclerview)
        await { (list.adapter as DiscoveryRecycleViewAdapter).itemCount > 0 }
        assertEquals(listOf("com.game.one"), (list.adapter as DiscoveryRecycleViewAdapter).getData().map { it.packageName })
    }

    @Test
    fun withoutUsageAccessThePermissionGateShows() {
        val appOps = context.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        val activity = openWall()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(findGate(activity.window.decorView))
    }

    @Test
    fun anOfferPlayedFromItsDetailWhenTheDaysPlayTimeIsUsedBecomesATaskThatShowsTheTimeLimitDialog() {
        wall.setPlayTimeLeft(0)
        OWSettingRepository.updateOrAddOWSetting(OWSetting.fromJson("-1", JSONObject().put("refresh_internal", 1))) // each showing of the home page counts
        val earlier = ReplacementHosts.start().calls().size
        val activity = openWall()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val list = activity.findViewById<RecyclerView>(com.alrebex.ow.R.id.roulax_discovery_recyclerview)
        await { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(com.alrebex.ow.R.id.roulax_discovery_item_todetail).performClick()
        assertEquals("Game One", activity.findViewById<TextView>(com.alrebex.ow.R.id.roulax_task_detail_name).text.toString())

        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_task_detail_layout_playnow).performClick()
        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_dialog_discovery_timelimit_confirm).performClick()
        val click = shadowOf(activity).nextStartedActivity.data
        URL(click.toString()).readText() // the browser's part: the click starts the task
        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_wall_nav_myapps_active).performClick()
        val tasks = activity.findViewById<RecyclerView>(com.alrebex.ow.R.id.roulax_ongoing_rv)
        await { tasks.childCount > 0 }
        tasks.getChildAt(0).findViewById<View>(com.alrebex.ow.R.id.roulax_ongoing_item_reward_per_min).performClick()

        assertNotNull(activity.findViewById(com.alrebex.ow.R.id.roulax_dialog_myapps_timelimit_confirm))
        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_wall_nav_discovery_active).performClick()
        val hits = awaitLooper(pauseMillis = 10) {
            ReplacementHosts.start().calls().drop(earlier).filter { it.path == "/impression" }.map { it.query }.takeIf { h -> h.count { "page" in it } >= 2 && h.any { "offer" in it } }
        }
        assertEquals(mapOf("page" to "home", "perm" to "1", "task" to "1"), hits.filter { "page" in it }.distinct().single())
        assertEquals(listOf("1", "icon"), hits.single { "offer" in it }.let { listOf(it["card"], it["src"]) })
        assertEquals(listOf("1", "icon"), listOf(click.getQueryParameter("card"), click.getQueryParameter("src")))
        assertTrue(ReplacementHosts.start().calls().drop(earlier).any { it.host == "tracking.example" && it.query["unit_id"] == "301" })
    }

    @Test
    fun aTaskWhoseAppIsMissingOpensItsStorePageInABrowserWhereNoStoreAppIs() {
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(context.packageManager).addActivityIfNotPresent(browser)
        shadowOf(context.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val activity = openWall()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val list = activity.findViewById<RecyclerView>(com.alrebex.ow.R.id.roulax_discovery_recyclerview)
        await { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(com.alrebex.ow.R.id.roulax_discovery_item_todetail).performClick()
        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_task_detail_layout_playnow).performClick()
        URL(shadowOf(activity).nextStartedActivity.data.toString()).readText()
        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_wall_nav_myapps_active).performClick()
        val tasks = activity.findViewById<RecyclerView>(com.alrebex.ow.R.id.roulax_ongoing_rv)
        await { tasks.childCount > 0 }

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        tasks.getChildAt(0).findViewById<View>(com.alrebex.ow.R.id.roulax_ongoing_item_reward_per_min).performClick()

        assertEquals("https://play.google.com/store/apps/details?id=com.game.one", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aSupportAnswerOpensOnItsFirstTap() {
        val activity = openWall()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_discovery_support).performClick()
        val questions = activity.findViewById<RecyclerView>(com.alrebex.ow.R.id.roulax_question_rv_1)
        await { questions.childCount > 0 }
        val answer = questions.getChildAt(0).findViewById<View>(com.alrebex.ow.R.id.tv_item_ans)
        assertEquals(View.GONE, answer.visibility)

        questions.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, answer.visibility)
    }

    /** The wall as a click on the unit's stocked icon opens it. */
    private fun openWall(): RXWallActivity {
        wall.addApp("app-ok").addIcon("301", JSONObject().put("offer_id", "icon-301").put("image_url", "https://tracking.ow.example/icon.png")
            .put("ow_impression_url", "https://api.offerwall.example/impression?page=home&perm={perm}&task={task}").put("append_params", "src=icon"))
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var icon: RXOWNativeIcon? = null
        RXSDK.createRXSdkAd().loadOWNativeIcon("301", object : RXSdkAd.RXOWNativeIconAdListener {
            override fun success(adInfo: RXAdInfo, nativeIconAd: RXOWNativeIcon) {
                icon = nativeIconAd
            }

            override fun failure(adInfo: RXAdInfo, error: RXError) = throw AssertionError(error.toString())
        })
        await { icon != null }
        icon!!.click()
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(RXWallActivity::class.java, intent).setup().get()
        await { ShadowAlertDialog.getLatestAlertDialog() != null }
        return activity
    }

    private fun findGate(view: android.view.View): UsageStatPermissionDialog? = when (view) {
        is UsageStatPermissionDialog -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findGate(view.getChildAt(it)) }
        else -> null
    }

    private fun await(condition: () -> Boolean) {
        awaitLooper(pauseMillis = 10) { true.takeIf { condition() } }
    }
}
