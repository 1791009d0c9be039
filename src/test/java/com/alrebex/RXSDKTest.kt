package com.alrebex

import alrebexserver.AdServer
import android.app.Activity
import android.os.Looper
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.out.banner.RXBannerAd
import com.alrebex.out.nativead.RXNativeAd
import com.alrebex.track.RXEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import start.await as awaitLooper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean

/** The ad SDK's init, module dispatch, event queue and settings cache, against its replacement hosts. */
@RunWith(RobolectricTestRunner::class)
class RXSDKTest {
    private lateinit var server: AdServer

    @Before
    fun setUp() {
        server = AdServer.install()
        restartSdk()
    }

    @Test
    fun initSucceedsWithTheSettingsOfTheHost() {
        server.addApp("app-ok").addUnit("101", JSONObject().put("act", 600).put("scr", 30))

        assertEquals("success", init("app-ok"))

        assertTrue(RXSDK.isInitialized())
        assertEquals("app-ok", RXSDK.getAppID())
        assertEquals(32, RXSDK.getRXUid().length)
        val setting = SettingRepository.getSettingByUnitId("101")!!
        assertEquals(600L, setting.adCacheTime)
        assertEquals(30, setting.arEnable)
    }

    @Test
    fun initFailsWithoutConsentWithAnEmptyIdOrForAnUnknownApp() {
        RXSDK.setGDPRAuth(false)
        assertEquals(RXError.ERROR_NO_GDPR_AUTH, init("app-ok"))
        await { server.events().any { it.name == "rx_init_failure_no_auth" } }
        RXSDK.setGDPRAuth(true)

        assertEquals(RXError.ERROR_CODE_EMPTY_APP_ID, init(""))
        assertEquals(RXError.ERROR_CODE_BAD_INIT_RESPONSE, init("unknown-app"))
        assertFalse(RXSDK.isInitialized())
        assertEquals(0, server.settingsRequests() - 1)
    }

    @Test
    fun aFormatWhoseModuleIsMissingReportsItThroughItsCallback() {
        val sdkAd = RXSDK.createRXSdkAd()
        val errors = mutableListOf<String>()
        sdkAd.loadBanner(RContext.getInstance().context, "101", object : RXSdkAd.RXBannerAdListener {
            override fun success(adInfo: RXAdInfo, bannerAd: RXBannerAd) {}
            override fun failure(adInfo: RXAdInfo, error: RXError) {
                errors += error.code
            }
        })
        sdkAd.loadNative(RContext.getInstance().context, "102", 1, object : RXSdkAd.RXNativeAdListener {
            override fun success(adInfo: RXAdInfo, nativeAds: List<RXNativeAd>) {}
            override fun failure(adInfo: RXAdInfo, errors2: List<RXError>) {
                errors += errors2.map { it.code }
            }
        })
        sdkAd.loadBanner(RContext.getInstance().context, "", object : RXSdkAd.RXBannerAdListener {
            override fun success(adInfo: RXAdInfo, bannerAd: RXBannerAd) {}
            override fun failure(adInfo: RXAdInfo, error: RXError) {
                errors += error.code
            }
        })

        assertEquals(listOf(RXError.ERROR_CODE_MISSING_AD_LIBRARY, RXError.ERROR_CODE_MISSING_AD_LIBRARY,
            RXError.ERROR_CODE_EMPTY_UNIT_ID), errors)
    }

    @Test
    fun postedEventsReachTheAnalyticsHostInABatch() {
        server.addApp("app-ok")
        assertEquals("success", init("app-ok"))

        repeat(RXEvent.BATCH_SIZE) { RXEvent.getInstance().sendEvent("rx_test_event", mapOf("n" to it)) }

        // the events are saved on worker threads, so a batch holds those saved when the fifth one arrived
        await { server.events().any { it.name == "rx_test_event" } }
        val sent = server.events().filter { it.name == "rx_test_event" }.map { it.value.getInt("n") }
        assertTrue(sent.isNotEmpty() && sent.all { it in 0 until RXEvent.BATCH_SIZE } && sent.toSet().size == sent.size)
        val first = server.events().first { it.name == "rx_test_event" }
        assertEquals(RXSDK.getRXUid(), first.form["user_id"])
        assertEquals("app-ok", first.form["app_id"])
    }

    @Test
    fun settingsSurviveARestartThroughTheDatabase() {
        server.addApp("app-ok").addUnit("202", JSONObject().put("act", 900).put("scbp", 4))
        assertEquals("success", init("app-ok"))
        val uid = RXSDK.getRXUid()

        restartSdk()
        assertEquals("success", init("app-ok"))

        assertEquals(1, server.settingsRequests())
        assertEquals(uid, RXSDK.getRXUid())
        val setting = SettingRepository.getSettingByUnitId("202")!!
        assertEquals(900L, setting.adCacheTime)
        assertEquals(4, setting.closeButtonPos)
    }

    @Test
    fun anActivityShownBeforeTheSdksFirstCallIsOnTopAndItsStopIsABackground() {
        var background = false
        RContext.getInstance().registerAppLifecycle(object : RAppLifecycleListener {
            override fun onForeground() {}
            override fun onBackground() { background = true }
        })
        val shown = Robolectric.buildActivity(Activity::class.java).setup()

        assertSame(shown.get(), RContext.getInstance().activity)
        shown.stop()
        assertTrue(background)
    }

    /** Runs RXSDK.init and returns "success" or the failure's code. */
    private fun init(appId: String): String {
        var result: String? = null
        RXSDK.init(appId, object : RXSDK.RXSDKInitListener {
            override fun onSDKInitSuccess() {
                result = "success"
            }

            override fun onSDKInitFailure(error: RXError) {
                result = error.code
            }
        })
        await { result != null }
        return result!!
    }

    /** The SDK object outlives a test, as a process would not: put it back to its state at start. */
    private fun restartSdk() {
        RXSDK::class.java.getDeclaredField("initState").apply { isAccessible = true }.setInt(null, 0)
        RXSDK::class.java.getDeclaredField("rxUid").apply { isAccessible = true }.set(null, "")
        (RXSDK::class.java.getDeclaredField("settingsReady").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        RXSDK.setGDPRAuth(true)
    }

    private fun await(condition: () -> Boolean) {
        awaitLooper(pauseMillis = 10) { true.takeIf { condition() } }
    }
}
