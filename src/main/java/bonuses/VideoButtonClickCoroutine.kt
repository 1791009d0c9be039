/*
 * Handles a video button click as one flow: the chest selection, then rewarded video availability,
 * then bonus chest results. Upstream errors go to the chest click stream, and whether the flow
 * succeeds or fails, loading ends and the video state ticker restarts.
 */
package bonuses

import androidx.lifecycle.viewModelScope
import com.telnera.core.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Обрабатывает нажатие на кнопку просмотра видео.
 * */
internal class VideoButtonClickCoroutine(
    private val viewModel: BonusesViewModel
) {
    suspend operator fun invoke() {
        // ChestsFlow emits into this flow's collector, and a null emission leaves the selected
        // chest unchanged.
        flow { ChestsFlow(viewModel)(this) }
            .onEach { if (it != null) viewModel.selectedChest.value = it }
            .flatMapConcat { viewModel.interactor.observeRewardedVideoAvailable() }
            .flatMapConcat { viewModel.interactor.observeBonusChests() }
            .catch { viewModel.chestClicks.emit(it) }
            .onCompletion {
                viewModel.loading.value = false

                viewModel.videoStateTicker.start(viewModel.viewModelScope)
            }
            .collect { result ->
                viewModel.chestDialogVisible.value = true

                // Only a successful result with a positive cpm sends a postback, and it is
                // launched separately so collection does not wait for it.
                if (result.isSuccess && result.cpm > 0) {
                    viewModel.launch {
                        viewModel.interactor.sendCasPostbackNoError(result.cpm)
                    }
                }
            }
    }
}
