package onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.cashway.reward.R
import app.home.HomeFragment
import backend.BackendServer
import com.telnera.core.ui.host_activity.HostActivity
import com.telnera.screens.splash.SplashActivity
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ReplacementHosts
import java.time.Duration
import start.await

/** Onboarding: a new user accepts the terms, may apply an invite code, and goes Home. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private lateinit var backend: BackendServer
    private lateinit var screen: HostActivity

    @Before
    fun openOnboarding() {
        backend = BackendServer.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        screen = Robolectric.buildActivity(HostActivity::class.java, await { shadowOf(splash).nextStartedActivity }).setup().get()
    }

    @Test
    fun startWithTermsAcceptedReachesHome() {
        tap(R.id.startButton)
        tap(R.id.acceptButton)
        assertEquals(HomeFragment::class.java, routeOf(await { shadowOf(screen).nextStartedActivity }))
    }

    @Test
    fun shortCodeIsRefusedWithoutRequest() {
        val requests = ReplacementHosts.start().calls().size
        applyCode("ab12")
        assertEquals("Wrong invite code: ab12", await { toastText() })
        assertEquals(requests, ReplacementHosts.start().calls().size)
    }

    @Test
    fun wrongCodeShowsTheMessage() {
        applyCode("NOSUCHCODE")
        assertEquals("Wrong invite code: NOSUCHCODE", await { toastText() })
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun rightCodeReachesHomeWithTheReferrerSet() {
        val friend = backend.state.register()
        applyCode(friend.refData.refCode)
        assertEquals(HomeFragment::class.java, routeOf(await { shadowOf(screen).nextStartedActivity }))
        val user = backend.state.users.values.first { it !== friend }
        assertEquals(friend.refData.refCode, user.refData.referrerRefCode)
        assertEquals(1L, friend.refData.totalReferrals)
    }

    /** Enters [code], applies it and accepts the terms that the config asks for first. */
    private fun applyCode(code: String) {
        tap(R.id.inviteCodeEnterButton)
        screen.findViewById<EditText>(R.id.inviteCodeEditText).setText(code)
        tap(R.id.inviteCodeApplyButton)
        tap(R.id.acceptButton)
    }

    private fun routeOf(intent: Intent): Class<*> {
        @Suppress("DEPRECATION")
        return intent.getSerializableExtra(Navigator.EXTRA_FRAGMENT_CLASS) as Class<*>
    }

    private fun toastText(): String? = ShadowToast.getLatestToast()?.let {
        @Suppress("DEPRECATION")
        it.view!!.findViewById<TextView>(R.id.toastText).text.toString().trim()
    }

    private fun tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps closer than 600 ms are dropped
        val view = await { screen.findViewById<View>(id).takeIf { it.isShown } }
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
