/*
 * Hides the info dialog and launches DiscardChangesContinuation with false on the view model.
 */
package bonuses

import com.telnera.core.launch

class DiscardChangesReference(private val viewModel: BonusesViewModel): () -> Unit {
    override fun invoke() {
        viewModel.infoVisible.value = false
        viewModel.launch { DiscardChangesContinuation(viewModel, false)() }
    }
}
