package app.referral

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.cashway.reward.R
import app.referral.invite.ReferralInviteFragment
import app.referral.main.ReferralMainFragment
import backend.BackendServer
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.telnera.core.App
import com.telnera.core.ui.host_activity.HostActivity
import com.telnera.core.ui.views.RedButton
import com.telnera.screens.splash.SplashActivity
import injection.requireComponent
import java.time.Duration
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import referral.onboarding.ReferralOnboardingFragment
import server.ReplacementHosts
import start.await

/** The referral screens, opened through HostActivity after the splash screen has loaded the session. */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val user get() = backend.state.users.values.single()

    @Before
    fun signIn() {
        backend = BackendServer.start()
        app.requireComponent().getLocalRepository().open()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        await { shadowOf(splash).nextStartedActivity }
    }

    @Test
    fun showsTheLevelsOfAUserWithReferralsAndFirstOpensTheExplainer() {
        user.refData.apply {
            balance = 40; totalReferrals = 6; totalEarnedCoins = 1500; referrerRefCode = "CW7"
            l1Referrals = 3; l1Earned = 1200; l2Referrals = 2; l2Earned = 250; l3Referrals = 1; l3Earned = 50
        }
        val screen = open(ReferralMainFragment::class.java)
        await { screen.text(R.id.balance).takeIf { it == "40" } }
        assertEquals("10% 3 1,200", screen.findViewById<View>(R.id.level1).texts())
        assertEquals("5% 2 250", screen.findViewById<View>(R.id.level2).texts())
        assertEquals("2% 1 50", screen.findViewById<View>(R.id.level3).texts())
        assertEquals("6 1,500", screen.findViewById<View>(R.id.totalView).texts())
        assertEquals("Invited by CW7", screen.text(R.id.invitedTextView))
        assertEquals(ReferralOnboardingFragment::class.java, routeOf(screen))
    }

    @Test
    fun transferMovesTheReferralCoinsToTheBalance() {
        user.refData.balance = 40
        user.balance = 100
        val screen = open(ReferralMainFragment::class.java)
        await { screen.text(R.id.balance).takeIf { it == "40" } }
        tap(screen.findViewById(R.id.transferButton))
        await { screen.text(R.id.balance).takeIf { it == "0" } }
        assertEquals(140L, user.balance)
    }

    @Test
    fun zeroBalanceShowsTheMessageWithoutARequest() {
        var requests = 0
        ReplacementHosts.start().route(BackendServer.HOST, BackendServer.PATH) { requests++; backend.handle(it) }
        val screen = open(ReferralMainFragment::class.java)
        await { requests.takeIf { it > 0 } } // the screen's refresh
        idle()
        tap(screen.findViewById(R.id.transferButton))
        idle()
        assertEquals(1, requests)
        assertEquals("Transfer zero balance", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text.toString().trim())
    }

    @Test
    fun failedTransferShowsTheConnectionErrorAndRetrySendsItAgain() {
        user.refData.balance = 40
        val screen = open(ReferralMainFragment::class.java)
        await { screen.text(R.id.balance).takeIf { it == "40" } }
        backend.down()
        tap(screen.findViewById(R.id.transferButton))
        val dialog = await { screen.findViewById<View>(R.id.connectionErrorDialog).takeIf { it.visibility == View.VISIBLE } }
        backend.up()
        tap(dialog.findViewById(R.id.button))
        await { screen.text(R.id.balance).takeIf { it == "0" } }
        assertEquals(View.GONE, dialog.visibility)
    }

    @Test
    fun inviteQrDecodesToTheShareTextAndTheCodeCopiesAndShares() {
        val code = user.refData.refCode
        val screen = open(ReferralInviteFragment::class.java)
        val qr = (screen.findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val decoded = QRCodeReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)
        ).text
        assertEquals("https://invite.example/r/$code", decoded)

        tap(screen.findViewById(R.id.inviteCodeTextView))
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        await { clipboard.primaryClip?.getItemAt(0)?.text?.takeIf { it == code } }

        tap(screen.findViewById(R.id.shareButton))
        val chooser = await { shadowOf(screen).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Earn coins with me: https://invite.example/r/$code", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun explainerPagesThroughToStartAndIsNotOpenedAgain() {
        val screen = open(ReferralOnboardingFragment::class.java)
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        val next = screen.findViewById<RedButton>(R.id.nextButton)
        assertEquals("10%", screen.text(R.id.level1PercentTextView))
        repeat(4) {
            assertEquals("Onboarding next button", next.getText().toString())
            tap(next)
        }
        assertEquals(4, pager.currentItem)
        assertEquals("Onboarding start button", next.getText().toString())
        tap(next)
        assertTrue(screen.isFinishing)

        val referral = open(ReferralMainFragment::class.java)
        idle()
        assertNull(shadowOf(referral).nextStartedActivity)
    }

    private fun open(fragment: Class<out Fragment>): HostActivity {
        val intent = Intent(app, HostActivity::class.java).putExtra(Navigator.EXTRA_FRAGMENT_CLASS, fragment)
        return Robolectric.buildActivity(HostActivity::class.java, intent).setup().get().also { idle() }
    }

    @Suppress("DEPRECATION")
    private fun routeOf(screen: HostActivity): Class<*> =
        await { shadowOf(screen).nextStartedActivity }.getSerializableExtra(Navigator.EXTRA_FRAGMENT_CLASS) as Class<*>

    private fun HostActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The texts of a row's text views, in layout order. */
    private fun View.texts(): String = when (this) {
        is TextView -> text.toString()
        is android.view.ViewGroup -> (0 until childCount).map { getChildAt(it).texts() }.filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }

    /** Taps after the safe-click window (600 ms) has passed. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        view.performClick()
    }

    private fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }
}
