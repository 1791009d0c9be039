package payout

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bonus.CardStack
import app.cashway.reward.R
import app.navigation.NavigationEvent
import backend.BackendServer
import backend.BackendUser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnera.core.App
import com.telnera.core.dateFormat
import com.telnera.core.ui.host_activity.HostActivity
import com.telnera.screens.apply_bonuses.TelnoTraFragment
import com.telnera.screens.bottom_menu.view.BottomMenu
import com.telnera.screens.payout_submit.PayoutSubmitFragment
import com.telnera.screens.splash.SplashActivity
import injection.requireComponent
import menu.NotificationsMenuItem
import navigation.Navigator
import org.junit.Assert.assertEquals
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
import java.util.Date
import start.await

/** Payout cards, applying bonus cards, submit (with the face check) and history, against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class PayoutTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val session get() = app.requireComponent().getLocalRepository()
    private val user: BackendUser get() = backend.state.users.values.single()
    private val texts get() = session.text.payoutSubmit

    @Before
    fun start() {
        backend = BackendServer.start()
        session.open()
        launchSplash()
    }

    @Test
    fun validWalletSubmitsAndAppearsInHistory() {
        sync { balance = 20_000 }
        assertEquals(texts.messagePayoutSuccessful, submit("me@mail.example"))
        assertEquals(15_000, user.balance)
        assertEquals("me@mail.example", backend.state.payouts.single()["wallet"])

        val history = openHistory()
        val list = await { history.findViewById<RecyclerView>(R.id.recyclerview) }
        await { list.findViewHolderForAdapterPosition(0) }
        assertEquals("me@mail.example", list.getChildAt(0).findViewById<TextView>(R.id.wallet).text.toString())
        assertEquals("$5.00", list.getChildAt(0).findViewById<TextView>(R.id.amount).text.toString())
    }

    @Test
    fun invalidWalletAndTooLargeAmountAreRefusedBeforeAnyRequest() {
        // A request that reached the backend would be answered with the quarantine message.
        sync { balance = 1_000; quarantinedUntil = System.currentTimeMillis() + 86_400_000 }
        assertEquals(texts.messageInvalidWallet, submit("not a wallet"))
        assertEquals(texts.messageNotEnoughCoins, submit("me@mail.example"))
        assertTrue(backend.state.payouts.isEmpty())
        assertEquals(1_000, user.balance)
    }

    @Test
    fun quarantineShowsItsDate() {
        val until = System.currentTimeMillis() + 3 * 86_400_000L
        sync { balance = 20_000; quarantinedUntil = until }
        assertEquals(texts.messageQuarantine.format(dateFormat.format(Date(until))), submit("me@mail.example"))
        assertTrue(backend.state.payouts.isEmpty())
    }

    @Test
    fun faceCheckWhenAskedForThenTheRequest() {
        sync { balance = 20_000; faceCheckRequired = true }
        assertEquals(texts.messagePayoutSuccessful, submit("me@mail.example"))
        assertEquals(1, backend.state.payouts.size)
        assertTrue(backend.state.faceSessions.isEmpty())
        assertEquals(false, user.faceCheckRequired)
    }

    @Test
    fun historyItemOpensTheDialogOfItsStatus() {
        user.payouts += mapOf("wallet" to "paid@mail.example", "amount" to "500", "payment_system" to "paypal", "status" to "1", "date_millis" to 1L)
        user.payouts += mapOf("wallet" to "no@mail.example", "amount" to "500", "payment_system" to "amazon", "status" to "2", "date_millis" to 2L)
        val home = openHistory()
        val list = await { home.findViewById<RecyclerView>(R.id.recyclerview) }
        await { list.findViewHolderForAdapterPosition(1) }

        click(list.getChildAt(0))
        val paid = await { home.findViewById<View>(R.id.payoutRequestPaid).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(texts(paid).contains(session.text.pridaRo.dialogPaidMessageWithEmail.format("paid@mail.example")))
        assertEquals(View.GONE, home.findViewById<View>(R.id.payoutRequestDeclined).visibility)

        click(list.getChildAt(1))
        await { home.findViewById<View>(R.id.payoutRequestDeclined).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun cardOutOfSaleShowsItsDateAndAnAvailableCardGoesToApplyingBonuses() {
        sync { balance = 20_000 }
        val cards = open(NavigationEvent.FragmentRoute(payout.cards.PayoutCardsFragment::class.java))
        val list = cards.findViewById<RecyclerView>(R.id.itemsList)
        val amazon = await { list.findViewHolderForAdapterPosition(1) }.itemView as ViewGroup

        click(amazon.getChildAt(1))
        assertEquals(session.text.payoutRequest.messageOutOfSale.format("01.01.2030"), await { latestToast() })
        assertEquals(null, shadowOf(cards).nextStartedActivity)

        click(amazon.getChildAt(0))
        assertEquals(TelnoTraFragment::class.java, fragmentOf(await { shadowOf(cards).nextStartedActivity }))
    }

    @Test
    fun appliedCardGoesWithTheRequest() {
        sync { balance = 20_000; bonusCards = "11,32" }
        val applying = open(NavigationEvent.TelnoTraRoute(card("pp5"), null))
        val hand = applying.findViewById<RecyclerView>(R.id.cardsView)
        await { hand.findViewHolderForAdapterPosition(1) }
        // Cards are sorted by id, highest first: "32", then "11".
        click(hand.getChildAt(1).findViewById(R.id.cardView))
        click(await { applying.findViewById<View>(R.id.stateOk).takeIf { it.visibility == View.VISIBLE } })

        val submit = await { shadowOf(applying).nextStartedActivity }
        assertEquals(PayoutSubmitFragment::class.java, fragmentOf(submit))
        val chosen: List<CardStack> = Gson().fromJson(submit.getBundleExtra(Navigator.EXTRA_ARGS)!!.getString("pimtousrnrbbser"),
            object : TypeToken<List<CardStack>>() {}.type)
        assertEquals(listOf("11"), chosen.map { it.id })

        val host = Robolectric.buildActivity(HostActivity::class.java, submit).setup().get()
        assertEquals(texts.messagePayoutSuccessful, submitIn(host, "me@mail.example"))
        // 1% of 5000 coins comes off the price, and the card is used.
        assertEquals(15_050, user.balance)
        assertEquals("32", user.bonusCards)
    }

    /** The user changed on the backend; the app loads it again as it does at start. */
    private fun sync(change: BackendUser.() -> Unit) {
        user.change()
        launchSplash()
    }

    private fun launchSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return await { shadowOf(splash).nextStartedActivity }
    }

    private fun card(id: String) = session.config.payoutCards.cards.single { it.id == id }

    private fun open(route: NavigationEvent.FragmentRoute): HostActivity = Robolectric.buildActivity(
        HostActivity::class.java,
        Intent(app, HostActivity::class.java)
            .putExtra(Navigator.EXTRA_FRAGMENT_CLASS, route.fragmentToStart)
            .putExtra(Navigator.EXTRA_ARGS, route.args)
    ).setup().get()

    private fun submit(wallet: String): String = submitIn(open(NavigationEvent.PayoutSubmitRoute(card("pp5"), null)), wallet)

    private fun submitIn(host: HostActivity, wallet: String): String {
        ShadowToast.reset()
        host.findViewById<EditText>(R.id.input).setText(wallet)
        click(host.findViewById(R.id.button))
        return await { latestToast() }
    }

    /** Home, switched to the payout history tab. */
    private fun openHistory(): HostActivity {
        val home = Robolectric.buildActivity(HostActivity::class.java, launchSplash()).setup().get()
        home.findViewById<BottomMenu>(R.id.bottomMenu).selectItemByClass(NotificationsMenuItem::class.java)
        return home
    }

    private fun fragmentOf(intent: Intent): Class<*> {
        @Suppress("DEPRECATION")
        return intent.getSerializableExtra(Navigator.EXTRA_FRAGMENT_CLASS) as Class<*>
    }

    private fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastText)?.text?.toString()?.trim()

    private fun texts(view: View): String =
        if (view is TextView) view.text.toString() else if (view is ViewGroup) (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) } else ""

    /** Taps [view]; taps closer than 600 ms apart are dropped, so the clock moves on first. */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun <T> await(value: () -> T?): T = await(step = Duration.ofMillis(100), value = value)
}
