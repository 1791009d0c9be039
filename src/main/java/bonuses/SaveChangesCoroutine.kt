/*
 * Runs the saving step inside a flow so its failures are caught: errors are emitted to
 * chestClicks, loading is cleared on completion either way, and back navigation fires only when
 * saving was requested and succeeded.
 */
package bonuses

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import app.navigation.NavigationEvent

class SaveChangesCoroutine(
    private val viewModel: BonusesViewModel,
    private val shouldSave: Boolean,
) {
    suspend fun run() {
        // Set in catch and read in onCompletion, which runs after catch.
        var hasError = false

        flow<Unit> {
            SavingFlowCoroutine(viewModel)()
        }.catch { e ->
            hasError = true
            viewModel.chestClicks.emit(e)
        }.onCompletion {
            viewModel.loading.value = false
            // Leave the screen only when saving was requested and finished without an error
            if (shouldSave && !hasError) {
                viewModel.router.emitEvent(NavigationEvent.BackEvent)
            }
        }.collect()
    }
}
