package app.home

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import app.cashway.reward.R
import app.di.AppComponentImpl
import backend.BackendServer
import backend.BackendUser
import com.telnera.core.App
import com.telnera.core.ui.host_activity.HostActivity
import com.telnera.screens.bottom_menu.view.BottomMenu
import com.telnera.screens.splash.SplashActivity
import injection.requireComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import menu.AccountMenuItem
import menu.NotificationsMenuItem
import menu.ReferralMenuItem
import menu.SettingsMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import start.await

/** Home: the bottom menu and its tabs, and the app-wide dialogs that the user's state brings up. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() {
        backend = BackendServer.start()
    }

    @Test
    fun referralTabOpensAndBackReturnsToTheFirstTab() {
        val home = openHome()
        val menu = home.findViewById<BottomMenu>(R.id.bottomMenu)
        val items = (0 until menu.childCount).map { menu.getChildAt(it) }
        val account = items.first { it is AccountMenuItem }
        val referral = items.first { it is ReferralMenuItem }
        assertTrue(account.isActivated)
        tap(referral)
        assertTrue(referral.isActivated)
        home.onBackPressed()
        assertTrue(account.isActivated)
        assertFalse(home.isFinishing)
    }

    @Test
    fun payoutAndHistoryTabsAloneAreSeenAndTouched() {
        val home = openHome()
        val container = home.findViewById<ViewGroup>(R.id.bottomMenuContainer)
        var reachedAccount = false
        container.getChildAt(0).setOnTouchListener { _, _ -> reachedAccount = true; false }
        for (tab in listOf(SettingsMenuItem::class.java, NotificationsMenuItem::class.java)) {
            home.findViewById<BottomMenu>(R.id.bottomMenu).selectItemByClass(tab)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(container.getChildAt(container.childCount - 1).background != null)
            val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, container.width / 2f, container.height / 2f, 0)
            container.dispatchTouchEvent(down) // a tap on the tab's empty middle
            container.dispatchTouchEvent(MotionEvent.obtain(down).apply { action = MotionEvent.ACTION_UP })
        }
        assertFalse(reachedAccount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("each tab replaces the one before", 1, container.childCount)
    }

    @Test
    fun highRatingOpensTheStoreAndLowRatingThanksForFeedback() {
        val home = openHome()
        earnCoins(600)
        val dialog = await { home.findViewById<View>(R.id.rateApp).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("You have earned 600 coins so far.", dialog.findViewById<TextView>(R.id.textWithCoin).text.toString())
        dialog.findViewById<RatingBar>(R.id.rating).let { it.onRatingBarChangeListener.onRatingChanged(it, 5f, true) } // the user picks
        val store = await { shadowOf(home).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        await { dialog.takeIf { it.visibility == View.GONE } }

        earnCoins(6000)
        await { dialog.takeIf { it.visibility == View.VISIBLE } }
        dialog.findViewById<RatingBar>(R.id.rating).let { it.onRatingBarChangeListener.onRatingChanged(it, 2f, true) } // the user picks
        val toast = await { ShadowToast.getLatestToast() }
        assertEquals("Thank you for your feedback! We will do better.", toast.view!!.findViewById<TextView>(R.id.toastText).text.toString().trim())
        assertEquals(null, shadowOf(home).nextStartedActivity)

        val again = openHome() // the app opened again from the launcher: the old Home's rating is not replayed
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(again).nextStartedActivity)
    }

    @Test
    fun kycAndBanStatesShowTheirDialogs() {
        val home = openHome()
        refreshUser { it.state = BackendUser.KYC }
        await { home.findViewById<View>(R.id.kycDialog).takeIf { it.visibility == View.VISIBLE } }
        refreshUser { it.state = BackendUser.BAN }
        await { home.findViewById<View>(R.id.banDialog).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, home.findViewById<View>(R.id.kycDialog).visibility)
    }

    /** A returning user's start: the splash screen routes to HostActivity showing Home. */
    private fun openHome(): HostActivity {
        app.requireComponent().getLocalRepository().open()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val route = await { shadowOf(splash).nextStartedActivity }
        return Robolectric.buildActivity(HostActivity::class.java, route).setup().get()
    }

    private fun earnCoins(total: Long) = refreshUser { it.totalEarnedCoins = total }

    /** Changes the user on the backend, then loads it (USER) the way the app does. */
    private fun refreshUser(change: (BackendUser) -> Unit) {
        backend.state.users.values.forEach(change)
        runBlocking(Dispatchers.IO) { (app.requireComponent() as AppComponentImpl).httpClient.fetchProfile() }
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps closer than 600 ms are dropped
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
