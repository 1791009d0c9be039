/*
 * Launches SaveChangesCoroutine with true on the fragment's view model; SaveChangesReference
 * passes false.
 */
package bonuses

import com.telnera.core.launch

class ConfirmSaveAction(private val fragment: BonusesFragment): () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.launch { SaveChangesCoroutine(viewModel, true).run() }
    }
}
