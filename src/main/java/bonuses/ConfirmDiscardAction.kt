/*
 * Hides the info dialog and launches DiscardChangesContinuation with true, whereas
 * DiscardChangesReference passes false.
 */
package bonuses

import com.telnera.core.launch

class ConfirmDiscardAction(private val fragment: BonusesFragment): () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.infoVisible.value = false
        viewModel.launch { DiscardChangesContinuation(viewModel, true)() }
    }
}
