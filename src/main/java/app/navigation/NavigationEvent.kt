package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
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

    // Home (issue 3): the bottom menu's tabs and dialogs, handled by HomeFragment.
    object ReloadEvent : NavigationEvent()
    object ClearSessionEvent : NavigationEvent()
    object RefreshEvent : NavigationEvent()
    object LogoutEvent : NavigationEvent()
    object OpenMenuEvent : NavigationEvent()
    /** Opens the bonus cards screen (the Account tab's bonus button). */
    object HomeRoute : NavigationEvent()
    data class SetLoading(val enabled: Boolean) : NavigationEvent()
    // Referral (issue 8): the invite screen copies its code and shares its text through a chooser.
    data class CopyText(val text: String) : NavigationEvent()
    data class ShareText(val text: String, val chooserTitle: String) : NavigationEvent()
    internal data class ShowDialog(val route: PayoutAction) : NavigationEvent()
}
