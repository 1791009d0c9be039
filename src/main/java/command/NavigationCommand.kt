package command

import androidx.fragment.app.Fragment

/** A request to show another screen. */
sealed class NavigationCommand {
    /** Shows [destination]; [clearBackStack] closes the current screen. */
    data class NavigationRequest(
        val destination: Class<out Fragment>,
        val popUpToStart: Boolean = false,
        val clearBackStack: Boolean = false,
    ) : NavigationCommand()
}
