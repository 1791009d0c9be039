package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.bonus.CardStack
import com.google.gson.Gson
import com.telnera.screens.apply_bonuses.TelnoTraFragment
import com.telnera.screens.payout_submit.PayoutSubmitFragment
import payout.PayoutCard
import pridaro.PayoutAction

/**
 * What a view model asks of its screen through its Router. The navigator (navigation/Navigator.kt)
 * carries out the routes; every other event goes to the screen's onCustomNavigationEvent.
 */
sealed class NavigationEvent {
    /** Opens HostActivity showing [fragmentToStart] with [args]; [finishCurrent] closes this screen. */
    data class FragmentRoute(
        val fragmentToStart: Class<out Fragment>,
        val finishCurrent: Boolean = false,
        val animated: Boolean = false,
        val args: Bundle? = null,
    ) : NavigationEvent()

    /** Leaves the current screen (its activity finishes; a screen that handles back itself emits it). */
    object BackEvent : NavigationEvent()

    /** Starts the app over from the splash screen. */
    object NavigateToSplash : NavigationEvent()

    /** Asks for a store review (rating at or above the threshold, in-app review on). */
    object RequestReview : NavigationEvent()

    /** Opens the app's store page to rate it. */
    object RateApp : NavigationEvent()

    // Home: the bottom menu's tabs and dialogs, handled by HomeFragment.
    object ReloadEvent : NavigationEvent()
    object ClearSessionEvent : NavigationEvent()
    object RefreshEvent : NavigationEvent()
    object LogoutEvent : NavigationEvent()
    object OpenMenuEvent : NavigationEvent()
    /** Opens the bonus cards screen (the Account tab's bonus button). */
    object HomeRoute : NavigationEvent()
    data class SetLoading(val enabled: Boolean) : NavigationEvent()
    // Referral: the invite screen copies its code and shares its text through a chooser.
    data class CopyText(val text: String) : NavigationEvent()
    data class ShareText(val text: String, val chooserTitle: String) : NavigationEvent()
    internal data class ShowDialog(val route: PayoutAction) : NavigationEvent()

    companion object {
        // Payout: the apply-bonuses and submit screens read the card and the chosen bonus
        // cards as JSON under these keys.
        fun TelnoTraRoute(card: PayoutCard?, cards: List<CardStack>?) = FragmentRoute(
            TelnoTraFragment::class.java,
            args = bundleOf("olitydhrserg" to Gson().toJson(card), "eoreuiohgeiougrse" to Gson().toJson(cards.orEmpty())),
        )

        fun PayoutSubmitRoute(card: PayoutCard?, cards: List<CardStack>?) = FragmentRoute(
            PayoutSubmitFragment::class.java,
            args = bundleOf("uioghaiowehgawjfeiw" to Gson().toJson(card), "pimtousrnrbbser" to Gson().toJson(cards.orEmpty())),
        )
    }
}
