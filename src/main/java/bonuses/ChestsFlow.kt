/*
 * Sets loading, then emits the chest list fetched from the interactor to the collector.
 */
package bonuses

import kotlinx.coroutines.flow.FlowCollector

class ChestsFlow(private val viewModel: BonusesViewModel) {

    suspend operator fun invoke(collector: FlowCollector<List<String>>) {
        viewModel.loading.value = true
        collector.emit(viewModel.interactor.getBonusChests())
    }
}
