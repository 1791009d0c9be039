/*
 * Emits NavigationEvent.RefreshEvent through the given view model's router whenever invokeSuspend
 * runs.
 */
package account2

import app.navigation.NavigationEvent

internal class OnPayoutClickContinuation(private val viewModel: AccountViewModel) {

    suspend fun invokeSuspend() {
        viewModel.router.emitEvent(NavigationEvent.RefreshEvent)
    }
}
