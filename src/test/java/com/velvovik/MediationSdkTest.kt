package com.velvovik

import ads.Ad
import ads.AdListener
import ads.AdType
import android.app.Activity
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.cashway.reward.R
import com.velvovik.internal.content.AdPresenter
import com.velvovik.internal.impl.CASBannerInternal
import com.velvovik.internal.impl.ManagerBuilder
import com.velvovik.internal.impl.SdkInitializer
import com.velvovik.internal.services.AppContext
import com.velvovik.internal.services.CASServices
import com.velvovik.sdk.nativead.NativeAdContainer
import com.vungle.ads.VungleAds
import io.bidmachine.BidMachine
import io.bidmachine.banner.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.await
import util.saveConfig
import velvovikserver.PublicIpHost
import velvovikserver.VungleBidder
import java.time.Duration
import kotlin.math.abs

/** The mediation SDK through its manager: init, consent, rewarded shows and banners. */
@RunWith(RobolectricTestRunner::class)
class MediationSdkTest {
    private lateinit var activity: Activity
    private val events = ArrayList<String>()

    /** One BidMachine network that bids for every format. */
    private val bidMachine = """{"networks":[{"net":"BidMachine","settings":
        "{\"reward_rtb\":\"r1\",\"inter_rtb\":\"i1\",\"banner_rtb\":\"b1\"}"}],
        "bannerFloors":[1.0],"interstitialFloors":[1.0],"rewardedFloors":[1.0]}"""

    private val listener = object : AdListener {
        override fun onShown(ad: Ad) { events += "shown ${ad.network} ${ad.cpm}" }
        override fun onShowFailed(message: String) { events += "failed $message" }
        override fun onComplete() { events += "complete" }
        override fun onClosed() { events += "closed" }
    }

    @Before
    fun setUp() {
        // The SDK keeps its state in objects that outlive a test: start each from a fresh app.
        CASServices.initStarted = false
        CASServices.consentManager.pending = false
        CASServices.consentManager.consentState = ads.EventListener {}
        CASServices.consentSettings.gdprStatus = 0
        @Suppress("UNCHECKED_CAST")
        (CASServices.mediation.adapters as HashMap<String, *>).clear()
        AdPresenter.currentPresenter = null
        BidMachine.fillPrice = 0.0
        VungleAds.fill = false
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        activity = controller.setup().get()
        CASServices.init(AppContext(activity.application, activity))
    }

    private fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** A manager of [formats]: in test mode with [testConfig], else with [config] as the cached one. */
    private fun manager(formats: Int, config: String? = null, testConfig: String? = null): SdkInitializer {
        val prefs = CASServices.prefs().edit()
        testConfig?.let { prefs.putString("testMediationData", it) }
        prefs.commit()
        config?.let {
            saveConfig(activity, "cas_settings" + abs("demo".hashCode()),
                com.google.gson.Gson().fromJson(it, com.velvovik.internal.RemoteConfig::class.java))
        }
        val builder = ManagerBuilder().apply {
            appId = "demo"
            adTypes = formats
            testMode = testConfig != null
            initListener = ads.EventListener { events += "init" }
        }
        return SdkInitializer(builder).also { idle() }
    }

    @Test
    fun initCompletesNotifiesItsListenerAndLearnsThePublicAddress() {
        PublicIpHost.install()
        val sdk = manager(AdType.Rewarded.flag, testConfig = "{}")

        assertTrue(sdk.isInitialized())
        assertEquals(listOf("init"), events)
        val deadline = System.currentTimeMillis() + 5000
        while (CASServices.deviceInfo.ipv4 == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("127.0.0.1", CASServices.deviceInfo.ipv4)
    }

    @Test
    fun consentDialogHoldsTheInitUntilItIsAnswered() {
        val sdk = manager(AdType.Rewarded.flag, testConfig = """{"consentFlow":1}""")

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(sdk.isInitialized())
        assertTrue(events.isEmpty())

        dialog.findViewById<Button>(R.id.cas_consent_accept).performClick()
        idle()

        assertFalse(dialog.isShowing)
        assertTrue(sdk.isInitialized())
        assertEquals(listOf("init"), events)
        assertEquals(1, CASServices.consentSettings.gdprStatus)
    }

    @Test
    fun rewardedShowWithNoFillAnywhereReportsTheFailure() {
        val sdk = manager(AdType.Rewarded.flag or AdType.Interstitial.flag, config = bidMachine)
        assertFalse(sdk.isRewardedAvailable)

        sdk.showRewarded(activity, listener)
        idle()

        assertEquals(listOf("init", "failed No Fill"), events)
    }

    @Test
    fun rewardedShowOfTheFilledBidCallsBackInOrder() {
        BidMachine.fillPrice = 2.0
        val sdk = manager(AdType.Rewarded.flag, config = bidMachine)
        assertTrue(sdk.isRewardedAvailable)

        sdk.showRewarded(activity, listener)
        idle(300)

        assertEquals(listOf("init", "shown BidMachine 2.0", "complete", "closed"), events)
    }

    @Test
    fun vungleBidsThroughItsRtbHostAndItsAdShows() {
        val bidder = VungleBidder(3.0).install()
        VungleAds.fill = true
        val sdk = manager(AdType.Rewarded.flag, config = """{"networks":[{"net":"Vungle","settings":
            "{\"reward_rtb\":\"v1\",\"PublisherID\":\"pub\",\"ApplicationID\":\"app\"}"}],
            "rewardedFloors":[1.0]}""")
        val deadline = System.currentTimeMillis() + 5000
        while (!sdk.isRewardedAvailable && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }

        assertEquals(listOf("e4ac799"), bidder.endpoints)
        sdk.showRewarded(activity, listener)
        idle(300)

        assertEquals(listOf("init", "shown Vungle 3.0", "complete", "closed"), events)
    }

    @Test
    fun vungleBannerBidThatWinsShowsItsView() {
        VungleBidder(3.0).install()
        VungleAds.fill = true
        manager(AdType.Banner.flag, config = """{"networks":[{"net":"Vungle","settings":
            "{\"banner_rtb\":\"v1\",\"PublisherID\":\"pub\",\"ApplicationID\":\"app\"}"}],
            "bannerFloors":[1.0]}""")
        val banner = CASBannerInternal(activity).apply { autoloadEnabled = true }
        activity.setContentView(banner)
        banner.dispatchWindowVisibilityChanged(android.view.View.VISIBLE)

        assertTrue(await(5000, Duration.ofMillis(20)) { banner.getChildAt(0) } is NativeAdContainer)
    }

    @Test
    fun bannerViewLoadsWhenShownAndRefreshes() {
        BidMachine.fillPrice = 1.5
        manager(AdType.Banner.flag, config = bidMachine)
        val banner = CASBannerInternal(activity).apply {
            autoloadEnabled = true
            refreshInterval = 10
        }
        activity.setContentView(banner)
        // Robolectric leaves the window of the test's activity hidden: show it.
        banner.dispatchWindowVisibilityChanged(android.view.View.VISIBLE)
        idle()

        val first = banner.getChildAt(0)
        assertTrue(first is BannerView)
        idle(10_000)
        assertTrue(banner.getChildAt(0) is BannerView)
        assertNotSame(first, banner.getChildAt(0))
        assertEquals(1, banner.childCount)
    }
}
