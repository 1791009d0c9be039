/*
 * Holds the bonuses screen state as mutable flows, each with a read-only view, and decides how
 * back presses and the video button behave. Status updates from the interactor go into a
 * CardMerger, whose callbacks write the card list and the applying flag. A ticker refreshes the
 * video button every 500 ms, gated by a cooldown check. Back presses are consumed in a fixed
 * order: first by loading, then by applying, then by an open chest dialog. Only when none of these
 * apply do they become a navigation back event.
 */
package bonuses

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.telnera.core.ScopeHolder
import app.bonus.CardStack as BonusCard
import app.bonus.CardMerger
import com.telnera.core.launch
import app.bonuses.BonusesInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.navigation.NavigationEvent
import routers.BonusesRouter
import app.navigation2.Router
import viewmodel.BaseViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class BonusesViewModel(
    val interactor: BonusesInteractor,
    val router: BonusesRouter
) : BaseViewModel() {

    val chests = MutableStateFlow<List<BonusCard>>(emptyList())
    val applying = MutableStateFlow(false)
    val infoVisible = MutableStateFlow(false)
    val loading = MutableStateFlow(false)
    /**
     * Starts in the limited state, using the interactor's counts at construction time.
     */
    val videoState = MutableStateFlow<VideoButtonState>(
        VideoButtonState.VideoButtonLimitedState(
            interactor.rewardedVideoCount,
            interactor.maxAttempts
        )
    )
    val chestClicks = MutableSharedFlow<Throwable>()
    /**
     * ChestRevealer reads this list by chest position, so it must have one entry for each chest
     * shown.
     */
    val selectedChest = MutableStateFlow<List<String>>(emptyList())
    val chestDialogVisible = MutableStateFlow(false)
    val cardChannel = MutableSharedFlow<Int>()

    val chestsFlow = chests.asStateFlow()
    val applyingFlow = applying.asStateFlow()
    val infoVisibleFlow = infoVisible.asStateFlow()
    val loadingFlow = loading.asStateFlow()
    val videoStateFlow = videoState.asStateFlow()
    val chestClicksFlow = chestClicks.asSharedFlow()
    val selectedChestFlow = selectedChest.asStateFlow()
    val chestDialogVisibleFlow = chestDialogVisible.asStateFlow()
    val cardFlow = cardChannel.asSharedFlow()

    val cardMerger = CardMerger(
        interactor.cooldownSeconds, null, null
    ).apply {
        // Each merger change replaces the whole card list, and chestsFlow republishes it.
        setOnChange {
            chests.value = it
        }
        // Mirrors whether the merger has pending merges; onBackPressed relies on this flag.
        setOnHasMergesChanged {
            applying.value = it
        }
    }

    // Периодически обновляет кнопку видео, пока идёт обратный отсчёт
    val videoStateTicker = ScopeHolder(
        task = ::updateVideoButtonState,
        frequency = 500.toDuration(DurationUnit.MILLISECONDS),
        predicate = {
            videoStateFlow.value is VideoButtonState.VideoButtonCooldownState
        }
    )

    init {
        launch {
            // Every status the interactor emits is reloaded into the merger, so the cards follow
            // the latest status.
            interactor.statusFlow.collect {
                cardMerger.load(it)
            }
        }
        videoStateTicker.start(viewModelScope)
    }

    override val events: Router
        get() = router

    fun onBackPressed() {
        // While loading, a back press is swallowed with no effect.
        if (loadingFlow.value) {
            return
        }
        if (applyingFlow.value) {
            // With pending merges, back only toggles the info dialog, so repeated presses open and
            // close it.
            infoVisible.value = !infoVisible.value
            return
        }
        if (chestDialogVisibleFlow.value) {
            chestDialogVisible.value = false
            return
        }
        // Reached only when not loading, not applying and no chest dialog is open.
        launch {
            router.emitEvent(NavigationEvent.BackEvent)
        }
    }

    private fun updateVideoButtonState() {
        val availableAt = interactor.lastRewardTime
        val count = interactor.rewardedVideoCount
        val maxAttempts = interactor.maxAttempts
        // A count below 1 hides the button. Otherwise a future availableAt gives a cooldown with
        // the remaining milliseconds: availableAt 10000 at clock 9400 gives 600. A past or null
        // time gives the limited state.
        val state = if (count < 1) {
            VideoButtonState.VideoButtonHiddenState
        } else if (availableAt != null) {
            // availableAt is compared against SystemClock.elapsedRealtime, so lastRewardTime must
            // be in milliseconds on that clock.
            val remaining = availableAt - SystemClock.elapsedRealtime()
            if (remaining > 0L) VideoButtonState.VideoButtonCooldownState(remaining) else VideoButtonState.VideoButtonLimitedState(count, maxAttempts)
        } else {
            VideoButtonState.VideoButtonLimitedState(count, maxAttempts)
        }
        videoState.value = state
    }
}
