package com.alrebex.ow

import alrebexserver.AdServer
import alrebexserver.OfferWallServer
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.ow.api.RXWallApi
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.RXWallActivity
import com.alrebex.ow.mvp.view.fragment.adapter.DiscoveryRecycleViewAdapter
import com.alrebex.ow.widget.UsageStatPermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import start.await as awaitLooper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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

    @Test
    fun theWallListsTheOffersOfTheHostLeavingOutInstalledApps() {
        val activity = openWall()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val list = activity.findViewById<RecyclerView>(com.alrebex.ow.R.id.roulax_discovery_recyclerview)
        await { (list.adapter as DiscoveryRecycleViewAdapter).itemCount > 0 }
        assertEquals(listOf("com.game.one"), (list.adapter as DiscoveryRecycleViewAdapter).getData().map { it.packageName })
    }

    @Test
    fun withoutUsageAccessThePermissionGateShows() {
        val appOps = context.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        val activity = openWall()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(findGate(activity.window.decorView))
    }

    @Test
    fun anOfferPlayedFromItsDetailWhenTheDaysPlayTimeIsUsedBecomesATaskThatShowsTheTimeLimitDialog() {
        wall.setPlayTimeLeft(0)
        val activity = openWall()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val list = activity.findViewById<RecyclerView>(com.alrebex.ow.R.id.roulax_discovery_recyclerview)
        await { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(com.alrebex.ow.R.id.roulax_discovery_item_todetail).performClick()
        assertEquals("Game One", activity.findViewById<TextView>(com.alrebex.ow.R.id.roulax_task_detail_name).text.toString())

        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_task_detail_layout_playnow).performClick()
        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_dialog_discovery_timelimit_confirm).performClick()
        URL(shadowOf(activity).nextStartedActivity.dataString).readText() // the browser's part: the click starts the task
        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_wall_nav_myapps_active).performClick()
        val tasks = activity.findViewById<RecyclerView>(com.alrebex.ow.R.id.roulax_ongoing_rv)
        await { tasks.childCount > 0 }
        tasks.getChildAt(0).findViewById<View>(com.alrebex.ow.R.id.roulax_ongoing_item_reward_per_min).performClick()

        assertNotNull(activity.findViewById(com.alrebex.ow.R.id.roulax_dialog_myapps_timelimit_confirm))
    }

    private fun openWall(): RXWallActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        TCESZZCaller.getInstance().startOfferWall(host, OWConfig("app-ok", "301", 14, "crid", "", "", null))
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(RXWallActivity::class.java, intent).setup().get()
        await { ShadowDialog.getLatestDialog() is AlertDialog }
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
