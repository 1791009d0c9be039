package com.telnera.screens.splash

import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import app.cashway.reward.R
import app.home.HomeFragment
import backend.BackendServer
import backend.BackendUser
import com.telnera.core.App
import injection.requireComponent
import navigation.Navigator
import onboarding.OnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await

/** The start: SplashActivity loads from the replacement backend, then routes or shows a dialog. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() {
        backend = BackendServer.start()
    }

    @Test
    fun newUserGoesToOnboarding() {
        assertEquals(OnboardingFragment::class.java, routeOf(launch()))
    }

    @Test
    fun returningUserGoesHome() {
        app.requireComponent().getLocalRepository().open()
        assertEquals(HomeFragment::class.java, routeOf(launch()))
    }

    @Test
    fun minVersionAboveBuildShowsForceUpdate() {
        backend.state.config.addProperty("min_app_version", 99)
        backend.state.texts.getAsJsonObject("system").addProperty("dialog_force_update_text", "Update to go on.")
        val dialog = awaitVisible(launch(), R.id.forceUpdateDialog) // a new user: no texts were stored before
        assertEquals("Update to go on.", dialog.findViewById<TextView>(R.id.text).text.toString())
    }

    @Test
    fun bannedUserSeesBanDialog() {
        app.requireComponent().getLocalRepository().open()
        routeOf(launch())
        backend.state.users.values.forEach { it.state = BackendUser.BAN }
        awaitVisible(launch(), R.id.banDialog)
    }

    @Test
    fun backendDownShowsConnectionErrorAndRetryLoadsOnceUp() {
        backend.down()
        val splash = launch()
        val dialog = awaitVisible(splash, R.id.connectionErrorDialog)
        backend.up()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps closer than 600 ms are dropped
        dialog.findViewById<View>(R.id.button).performClick()
        assertEquals(OnboardingFragment::class.java, routeOf(splash))
    }

    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** The fragment of the HostActivity that the splash screen started. */
    private fun routeOf(splash: SplashActivity): Class<*> {
        val started = await { shadowOf(splash).nextStartedActivity }
        @Suppress("DEPRECATION")
        return started.getSerializableExtra(Navigator.EXTRA_FRAGMENT_CLASS) as Class<*>
    }

    private fun awaitVisible(splash: SplashActivity, id: Int): View =
        await { splash.findViewById<View>(id).takeIf { it.visibility == View.VISIBLE } }
}
