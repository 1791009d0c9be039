/*
 * Coroutine body that opens the submit screen through the router, passing the current payout card
 * and the cards now in the slots.
 */
package app.telnotra.ui

import com.telnera.core.slotsToCards
import kotlinx.coroutines.CoroutineScope

class GoToPayoutCoroutine(private val viewModel: TelnoTraViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The !! throws if startWith has not yet set currentTimeState.
        viewModel.router.navigateToSubmit(viewModel.currentTimeState!!, viewModel.slotsFlow.value.slotsToCards())
    }
}
