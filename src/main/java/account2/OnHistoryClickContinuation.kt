/*
 * Emits NavigationEvent.ClearSessionEvent through the given view model's router each time
 * invokeSuspend runs.
 */
package account2

import app.navigation.NavigationEvent

internal class OnHistoryClickContinuation(private val viewModel: AccountViewModel) {

    suspend fun invokeSuspend() {
        viewModel.router.emitEvent(NavigationEvent.ClearSessionEvent)
    }
}
