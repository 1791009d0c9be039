/*
 * Ignores chest taps while loading. It sets loading before launching OnChestClickContinuation, so
 * repeated taps are dropped.
 */
package bonuses

import com.telnera.core.launch

class ChestClickReference(private val viewModel: BonusesViewModel): (Int) -> Unit {
    override fun invoke(p1: Int) {
        if (!viewModel.loadingFlow.value) {
            viewModel.loading.value = true
            viewModel.launch { OnChestClickContinuation(viewModel, p1)() }
        }
    }
}
