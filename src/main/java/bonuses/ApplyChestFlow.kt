/*
 * Marks the view model as loading, sends the chest postback through the interactor, then emits a
 * single Unit to the collector.
 */
package bonuses

import kotlinx.coroutines.flow.FlowCollector

class ApplyChestFlow(
    private val viewModel: BonusesViewModel,
    private val hex: String
) {

    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        viewModel.loading.value = true
        viewModel.interactor.sendPostback(hex)
        collector.emit(Unit)
    }
}
