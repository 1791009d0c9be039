package bonuses

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.telnera.core.ScopeHolder
import com.telnera.core.data.bonus_cards.BonusCard
import com.telnera.core.data.bonus_cards.NorsaRaHolder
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

/**
 * Holds the bonus screen state; the mutable flows are written from outside, and the UI reads the
 * read-only views.
 */
class BonusesViewModel(
    val interactor: BonusesInteractor,
    private val router: BonusesRouter
) : BaseViewModel() {

    val chests = MutableStateFlow<List<BonusCard>>(emptyList())
    val applying = MutableStateFlow(false)
    val infoVisible = MutableStateFlow(false)
    val loading = MutableStateFlow(false)
    /**
     * Starts as Limited with the interactor's current counts.
     */
    val videoState = MutableStateFlow<VideoButtonState>(
        VideoButtonState.Limited(
            interactor.getRewardedVideoCount(),
            interactor.getMaxAttempts()
        )
    )
    val chestClicks = MutableSharedFlow<Int>()
    val selectedChest = MutableStateFlow<List<String>>(emptyList())
    val chestDialogVisible = MutableStateFlow(false)
    val cardChannel = MutableSharedFlow<Unit>()

    val chestsFlow = chests.asStateFlow()
    val applyingFlow = applying.asStateFlow()
    val infoVisibleFlow = infoVisible.asStateFlow()
    val loadingFlow = loading.asStateFlow()
    val videoStateFlow = videoState.asStateFlow()
    val chestClicksFlow = chestClicks.asSharedFlow()
    val selectedChestFlow = selectedChest.asStateFlow()
    val chestDialogVisibleFlow = chestDialogVisible.asStateFlow()
    val cardFlow = cardChannel.asSharedFlow()

    /**
     * Merges push the updated list into chests and the pending-merges flag into applying.
     */
    val cardMerger = NorsaRaHolder(
        interactor.getCooldownSeconds(), null, null
    ).apply {
        setOnChange {
            chests.value = it
        }
        setOnHasMergesChanged {
            applying.value = it
        }
    }

    // Периодически обновляет кнопку видео, пока идёт обратный отсчёт
    val videoStateTicker = ScopeHolder(
        task = ::updateVideoButtonState,
        frequency = 500.toDuration(DurationUnit.MILLISECONDS),
        predicate = {
            videoStateFlow.value is VideoButtonState.Countdown
        }
    )

    init {
        launch {
            interactor.getStatusFlow().collect {
                // Each status emission replaces the merger's data, which reports back through the
                // callbacks above.
                cardMerger.setHex(it)
            }
        }
        videoStateTicker.start(viewModelScope)
    }

    override fun getRouter(): Router {
        return router
    }

    /**
     * Order matters: back is ignored while loading, toggles the info dialog while merges are
     * pending, closes the chest dialog, and only then navigates.
     */
    fun onBackPressed() {
        if (loadingFlow.value) {
            return
        }
        if (applyingFlow.value) {
            infoVisible.value = !infoVisible.value
            return
        }
        if (chestDialogVisibleFlow.value) {
            chestDialogVisible.value = false
            return
        }
        launch {
            router.navigate(NavigationEvent.Back)
        }
    }

    private fun updateVideoButtonState() {
        val availableAt = interactor.getVideoAvailableAt()
        val count = interactor.getRewardedVideoCount()
        val maxAttempts = interactor.getMaxAttempts()
        // Having no videos left takes precedence over any countdown.
        val state = if (count < 1) {
            VideoButtonState.Unavailable
        } else if (availableAt != null) {
            // Example: with availableAt at 10500 and now at 10000, Countdown(500) is shown; at
            // zero or below it is Limited.
            val remaining = availableAt - SystemClock.elapsedRealtime()
            if (remaining > 0L) VideoButtonState.Countdown(remaining) else VideoButtonState.Limited(count, maxAttempts)
        } else {
            VideoButtonState.Limited(count, maxAttempts)
        }
        videoState.value = state
    }
}
