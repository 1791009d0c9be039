/*
 * Applies the selected chest at chestIndex as a flow, sending errors to chestClicks and the index
 * to cardChannel for each result.
 */
package bonuses

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

// Синтетический класс для 'onChestClick$1'
class OnChestClickContinuation(
    private val viewModel: BonusesViewModel,
    private val chestIndex: Int,
) {
    suspend operator fun invoke() {
        // An out-of-range chestIndex throws here, outside the catch.
        val chestType = (viewModel.selectedChestFlow.value as List<String>)[chestIndex]
        flow { ApplyChestFlow(viewModel, chestType)(this) }
            .catch { viewModel.chestClicks.emit(it) }
            .onCompletion {
                // Runs on success, error or cancellation, so loading is always cleared and the
                // ticker restarted.
                viewModel.loading.value = false
                viewModel.videoStateTicker.start(viewModel.viewModelScope)
            }
            .collect { result ->
                viewModel.cardChannel.emit(chestIndex)
                viewModel.loading.value = false
            }
    }
}
