package app.rewards

import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import app.cashway.reward.R
import app.rewards2.AppReward
import app.rewards2.RewardCallback
import app.rewards2.RewardLevel
import campaignsserver.CampaignsServer
import com.fentavio.tellalio.TellaLioInstallReceiver
import com.fentavio.tellalio.TellaLioLifecycleObserver
import com.fentavio.tellalio.ui.TellaLioActivity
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
import server.ReplacementHosts
import tellalio.config.TellaLioConfig
import tellalio.holder.ConfigHolder
import ui.FullScreenDialog

@RunWith(RobolectricTestRunner::class)
class CampaignsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val hosts = ReplacementHosts.start()
    private lateinit var server: CampaignsServer
    private lateinit var manager: TellaLioManager
    private val rewards = mutableListOf<AppReward>()
    private val errors = mutableListOf<String>()

    @Before
    fun setUp() {
        hosts.reset()
        server = CampaignsServer(hosts).addCampaign(1, "com.game.one", "Game One", 1, 10, 60, 20)
            .addCampaign(2, "com.game.two", "Game Two", 120, 50).addRewardApp("com.sibling.app").addRewardApp(app.packageName)
        // a new application per test: the SDK's singleton starts again with it
        TellaLioManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        manager = TellaLioManager.getInstance(app)
        manager.listener = object : RewardCallback {
            override fun onRewards(rewards: ArrayList<AppReward>) { this@CampaignsTest.rewards += rewards }
            override fun onError(e: String) { errors += e }
            override fun onComplete() {}
        }
        manager.getScheduler().enqueue(ResetConfigCallback(object : ConfigHolder {}, TellaLioConfig("user-1", "device-1"), manager))
        settle()
    }

    @Test
    fun screenListsTheReplacementsCampaigns() {
        val activity = open()
        assertEquals(listOf("Game One", "Game Two"), names(activity.binding.aptOfferAppsRecyclerView))
    }

    @Test
    fun claimingPinsTheCampaignAndTellsTheOtherRewardApps() {
        val activity = claimGameOne()
        val block = shadowOf(app).broadcastIntents.single { it.action == "com.fentavio.tellalio.ACTION_BLOCK_APP" }
        assertEquals("com.sibling.app", block.component!!.packageName)
        assertEquals(listOf("com.game.one"), block.getStringArrayListExtra("package_names"))
        assertEquals("https://play.google.com/store/apps/details?id=com.game.one", shadowOf(activity).nextStartedActivity.dataString)

        refresh(activity)
        assertEquals(setOf("com.game.one"), server.claims("user-1"))
        assertEquals(listOf("Game One"), names(activity.binding.aptActiveAppsRecyclerView))
        assertEquals(listOf("Game Two"), names(activity.binding.aptOfferAppsRecyclerView))
    }

    @Test
    fun usageAboveALevelIsTrackedAndApproved() {
        val activity = claimGameOne()
        play("com.game.one")
        refresh(activity)
        assertEquals(10, server.points("user-1"))
        assertEquals(listOf(AppReward(listOf(RewardLevel(1, 1, 10, "coins")))), rewards)

        // the same level is not sent again
        refresh(activity)
        assertEquals(1, rewards.size)
    }

    @Test
    fun aPlayedCampaignWithoutLevelsLeavesTheOtherOffersListed() {
        server.addCampaign(3, "com.game.three", "Game Three")
        val activity = open()
        val offers = activity.binding.aptOfferAppsRecyclerView
        offers.getChildAt(names(offers).indexOf("Game Three")).findViewById<View>(R.id.apt_offer_install_cta).performClick()
        settle()
        play("com.game.three")
        refresh(activity)
        assertEquals(listOf("Game One", "Game Two"), names(offers))
        assertTrue(rewards.isEmpty())
    }

    @Test
    fun aFailedRewardRequestIsReportedAndNothingApproved() {
        hosts.route(CampaignsServer.HOST, "/sdk/v1.0/reward") { ReplacementHosts.Reply.status(500) }
        val activity = claimGameOne()
        play("com.game.one")
        refresh(activity)
        assertTrue(errors.single().startsWith("TrackAppRewards: failed"))
        assertTrue(rewards.isEmpty())
        assertEquals(0, server.points("user-1"))
    }

    @Test
    fun aBlockBroadcastFromAnotherRewardAppHidesThatOffer() {
        TellaLioInstallReceiver().onReceive(app, Intent("com.fentavio.tellalio.ACTION_BLOCK_APP")
            .putStringArrayListExtra("package_names", arrayListOf("com.game.two")))
        val activity = open()
        assertEquals(listOf("Game One"), names(activity.binding.aptOfferAppsRecyclerView))
    }

    @Test
    fun refusingTheConsentShowsTheEnableAppsAlert() {
        Robolectric.buildActivity(TellaLioActivity::class.java).setup()
        val consent = ShadowDialog.getLatestDialog() as FullScreenDialog
        consent.cancel()
        settle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(app.getString(R.string.apt_alert_body), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    private fun open(): TellaLioActivity {
        app.getSharedPreferences("apt-permissions", Context.MODE_PRIVATE).edit().putBoolean("apt_consent_permission", true).commit()
        return Robolectric.buildActivity(TellaLioActivity::class.java).setup().get().also { refresh(it) }
    }

    private fun claimGameOne(): TellaLioActivity {
        val activity = open()
        val offers = activity.binding.aptOfferAppsRecyclerView
        offers.getChildAt(0).findViewById<View>(R.id.apt_offer_install_cta).performClick()
        settle()
        return activity
    }

    /** The app is in the foreground from now on, long enough for its first level (1 s). */
    private fun play(packageName: String) {
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        usage.addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        Thread.sleep(1100)
    }

    private fun refresh(activity: TellaLioActivity) {
        TellaLioLifecycleObserver(app).onStateChanged(activity, Lifecycle.Event.ON_RESUME)
        settle()
    }

    /** Runs the main looper until the SDK's queue is empty (network answers arrive on it). */
    private fun settle() {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (manager.getScheduler().callbacks.isEmpty()) return
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("the campaign queue did not finish")
    }

    private fun names(list: ViewGroup): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown || it.visibility == View.VISIBLE }
            .map { row -> listOf(R.id.apt_offer_app_name, R.id.apt_app_name_text).firstNotNullOf { row.findViewById<TextView>(it) }.text.toString() }
    }
}
