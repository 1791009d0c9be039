package app.referral.main

import app.navigation.ProfileFragmentRoute
import app.navigation.SettingsFragmentRoute
import com.telnera.core.launch
import domain.ReferralInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import referral.ReferralContainer as ReferralRouter
import viewmodel.BaseViewModel

class ReferralMainViewModel(
    val interactor: ReferralInteractor,
    private val router: ReferralRouter,
) : BaseViewModel() {

    /**
     * Starts at Ready and changes only in transferCoinsFlow and in load's catch; the three flows
     * below are all derived from it.
     */
    val stateFlow = MutableStateFlow<UiState>(UiState.Ready)

    // Flow collected by load(); a failure switches the state to Idle.
    private lateinit var loadingFlow: Flow<Nothing>

    val balanceState = interactor.balance()

    val isBusyFlow = stateFlow.map { it is UiState.Loading }

    /**
     * Emits true only while the state is Idle, which load sets when the transfer flow throws.
     */
    val isReadyFlow = stateFlow.asStateFlow().map { it is UiState.Idle }

    /**
     * Emits Unit each time the state becomes Failed, for example after a transfer is attempted
     * with a balance of 0.
     */
    val completionFlow = stateFlow
        .asSharedFlow()
        .filter { it is UiState.Failed }
        .map {}

    init {
        // With no referrer set, the profile route is emitted as soon as the view model is created.
        if (!interactor.isReferrerSet()) {
            launch {
                router.emitEvent(ProfileFragmentRoute.instance)
            }
        }

        launch {
            interactor.refresh()
        }
    }

    override val events get() = router

    fun onInfoClick() {
        launch {
            router.emitEvent(ProfileFragmentRoute.instance)
        }
    }

    fun onInviteClick() {
        launch {
            router.emitEvent(SettingsFragmentRoute.instance)
        }
    }

    fun onTransferCoinsClick() {
        // The flow is stored so that retry can collect the same transfer again.
        loadingFlow = transferCoinsFlow()
        load()
    }

    private fun transferCoinsFlow() = flow<Nothing> {
        stateFlow.value = UiState.Loading
        // A balance of 0 gives Failed without calling the interactor; a balance of 1 or more
        // transfers the coins and returns to Ready.
        if (balanceState.value.balance < 1) {
            stateFlow.value = UiState.Failed
        } else {
            interactor.transferCoins()
            stateFlow.value = UiState.Ready
        }
    }

    /** Runs the last operation again, from the connection-error dialog. */
    fun retry() = load()

    /**
     * The flow emits nothing, so collect only drives it; an exception from transferCoins ends in
     * Idle instead of Ready.
     */
    private fun load() {
        launch {
            loadingFlow
                .catch { stateFlow.emit(UiState.Idle) }
                .collect {}
        }
    }

}
