package bonuses

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cashway.reward.R
import app.norsara.NorsaRaAdapter
import backend.BackendServer
import backend.BackendUser
import com.telnera.core.App
import com.telnera.core.ui.host_activity.HostActivity
import com.telnera.core.ui.views.bonus_cards.BonusCardView
import com.telnera.core.ui.views.bonus_chests.BonusChestCollectionView
import com.telnera.screens.splash.SplashActivity
import com.velvovik.internal.services.CASServices
import injection.requireComponent
import io.bidmachine.BidMachine
import navigation.Navigator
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
import start.await
import java.time.Duration

/** The bonus-cards screen against the replacement backend: merge and save or discard, videos and chests. */
@RunWith(RobolectricTestRunner::class)
class BonusesTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val user: BackendUser get() = backend.state.users.values.single()

    @Before
    fun startBackend() {
        backend = BackendServer.start()
        BidMachine.fillPrice = 0.0
        CASServices.instances.clear() // the mediation SDK keeps its managers, and their ads, across tests
    }

    @Test
    fun mergingTwoEqualCardsAndSavingUpdatesTheUsersCards() {
        signIn { it.bonusCards = "122,31" }
        val screen = openBonuses()

        clickCard(screen, "12")
        await { screen.binding.saveChangesLayout.takeIf { it.visibility == View.VISIBLE } }
        screen.binding.saveChangesButton.performClick()

        await { user.bonusCards.takeIf { it == "31,22" } }
        await { screen.binding.saveChangesLayout.takeIf { it.visibility == View.GONE } }
        assertEquals(listOf("31", "22"), cards(screen))
        assertFalse(screen.requireActivity().isFinishing)
    }

    @Test
    fun discardRestoresTheCardsAndBackOffersToSaveThenLeavesUnsaved() {
        signIn { it.bonusCards = "122,31" }
        val screen = openBonuses()

        clickCard(screen, "12")
        await { cards(screen).takeIf { it == listOf("31", "22") } }
        screen.binding.discardChangesButton.performClick()
        await { cards(screen).takeIf { it == listOf("31", "122") } }

        clickCard(screen, "12")
        await { screen.binding.saveChangesLayout.takeIf { it.visibility == View.VISIBLE } }
        screen.requireActivity().onBackPressed()
        val dialog = await { screen.binding.saveChangesDialog.takeIf { it.visibility == View.VISIBLE } }
        dialog.findViewById<View>(R.id.discardButton).performClick()

        await { screen.requireActivity().takeIf { it.isFinishing } }
        assertEquals("122,31", user.bonusCards)
    }

    @Test
    fun aFilledVideoPaysThenAPickedChestAddsItsCards() {
        BidMachine.fillPrice = 2.0
        signIn { it.bonusCards = "31" }
        val screen = openBonuses()

        screen.binding.videoButton.performClick()
        val chests = await { screen.binding.chestsDialog.takeIf { it.visibility == View.VISIBLE } }
            .findViewById<BonusChestCollectionView>(R.id.chests)
        await { user.casPostbacks.takeIf { it == listOf(2.0) } }

        val chest = user.chests[0]
        await { screen.viewModel.loadingFlow.value.takeIf { !it } }
        chests.chests[0].findViewById<View>(R.id.chestImageView).performClick()

        val revealed = screen.binding.chestsDialog.findViewById<RecyclerView>(R.id.cards)
        await { revealed.takeIf { it.visibility == View.VISIBLE && it.adapter!!.itemCount == chest.split(",").size } }
        assertTrue(user.bonusCards.startsWith("31,") && chest.split(",").all { user.bonusCards.contains(it) })
        assertTrue(user.chests.isEmpty())
        assertEquals(chest.split(",").size, shownCards(screen.binding.chestsDialog))

        screen.binding.chestsDialog.findViewById<View>(R.id.button).performClick()
        await { cards(screen).takeIf { it.sorted() == user.bonusCards.split(",").sorted() } }
        assertEquals(View.GONE, screen.binding.chestsDialog.visibility)

        // A second video and chest in the same visit reveal that chest's cards alone
        val before = user.bonusCards
        screen.binding.videoButton.performClick()
        await { screen.binding.chestsDialog.takeIf { it.visibility == View.VISIBLE } }
        val second = await { user.chests.takeIf { it.isNotEmpty() } }[0]
        await { screen.viewModel.loadingFlow.value.takeIf { !it } }
        chests.chests[0].findViewById<View>(R.id.chestImageView).performClick()
        await { revealed.takeIf { it.adapter!!.itemCount == second.split(",").size && user.bonusCards != before } }
        idle(1000)
        assertEquals(second.split(",").size, shownCards(screen.binding.chestsDialog))
    }

    @Test
    fun withNothingFilledThePeriodsLastVideoStartsTheCountdown() {
        signIn { it.bonusAvailableCount = 1 }
        val screen = openBonuses()
        assertTrue(screen.binding.videoButton.isEnabled)

        screen.binding.videoButton.performClick()
        await { screen.binding.chestsDialog.takeIf { it.visibility == View.VISIBLE } }

        val text = await { screen.binding.videoButtonText.text.toString().takeIf { Regex("0[34]:\\d\\d:\\d\\d").matches(it) } }
        assertFalse(screen.binding.videoButton.isEnabled)
        assertTrue(user.casPostbacks.isEmpty())
        idle(2000)
        assertTrue(screen.binding.videoButtonText.text.toString() < text)
    }

    @Test
    fun theForcedInfoDialogShowsOnceAndAFailedSaveShowsTheConnectionError() {
        backend.state.config.getAsJsonObject("bonus_cards").addProperty("force_info_dialog", true)
        signIn { it.bonusCards = "122" }
        val first = openBonuses()
        assertEquals(View.VISIBLE, first.binding.infoDialog.visibility)
        first.binding.infoDialog.findViewById<View>(R.id.button).performClick()
        assertEquals(View.GONE, first.binding.infoDialog.visibility)
        val screen = openBonuses()
        assertEquals(View.GONE, screen.binding.infoDialog.visibility)

        clickCard(screen, "12")
        backend.down()
        screen.binding.saveChangesButton.performClick()
        await { ShadowToast.getLatestToast() }
        val shown = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text.toString()
        assertTrue(shown.contains("No connection to the server"))
        assertEquals("122", user.bonusCards)
    }

    /** Loads the session through the splash screen, with the user's backend state set by [setUp]. */
    private fun signIn(setUp: (BackendUser) -> Unit) {
        app.requireComponent().getLocalRepository().open()
        splash()
        setUp(user)
        splash()
    }

    private fun splash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        await { shadowOf(splash).nextStartedActivity }
    }

    private fun openBonuses(): BonusesFragment {
        val intent = Intent(app, HostActivity::class.java).putExtra(Navigator.EXTRA_FRAGMENT_CLASS, BonusesFragment::class.java)
        val host = Robolectric.buildActivity(HostActivity::class.java, intent).setup().get()
        idle(1000) // taps closer than 600 ms are dropped
        return host.supportFragmentManager.findFragmentById(R.id.container) as BonusesFragment
    }

    /** The card stacks that the grid shows, by hex. */
    private fun cards(screen: BonusesFragment): List<String> =
        (screen.binding.cardsCollection.adapter as NorsaRaAdapter).currentList.map { it.toHex() }

    private fun clickCard(screen: BonusesFragment, id: String) {
        val grid = screen.binding.cardsCollection
        val position = await { cards(screen).indexOfFirst { it.startsWith(id) }.takeIf { it >= 0 } }
        await { grid.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(R.id.cardView).performClick()
    }

    /** How many bonus cards [view] shows: visible ones that are not transparent. */
    private fun shownCards(view: View): Int = when {
        view.visibility != View.VISIBLE || view.alpha == 0f -> 0
        view is BonusCardView -> 1
        view is ViewGroup -> (0 until view.childCount).sumOf { shownCards(view.getChildAt(it)) }
        else -> 0
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper, 100 ms of its clock at a time, until [value] gives a result. */
    private fun <T> await(value: () -> T?): T = await(20_000, Duration.ofMillis(100), 10, value)
}
