/*
 * Finishes a discard-changes click: discarding emits a back navigation event, otherwise the card
 * merger is reloaded from the interactor's current status.
 */
package bonuses

import app.navigation.NavigationEvent

// Синтетический класс для 'onDiscardChangesClick$1'
class DiscardChangesContinuation(
    private val viewModel: BonusesViewModel,
    private val discardChanges: Boolean,
) {
    suspend operator fun invoke() {
        if (discardChanges) {
            viewModel.router.emitEvent(NavigationEvent.BackEvent)
        } else {
            viewModel.cardMerger.load(viewModel.interactor.statusFlow.value)
        }
    }
}
