/*
 * Each call launches SaveChangesCoroutine with false on the view model.
 */
package bonuses

import com.telnera.core.launch

class SaveChangesReference(private val viewModel: BonusesViewModel): () -> Unit {
    override fun invoke() {
        viewModel.launch { SaveChangesCoroutine(viewModel, false).run() }
    }
}
