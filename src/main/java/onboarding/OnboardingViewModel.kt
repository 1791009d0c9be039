/*
 * Holds the onboarding UI state in one MutableStateFlow that starts at DismissedState. The flow
 * and coroutine classes write this state, and the derived boolean and error-code flows read it.
 * Each derived flow wraps the state in its own collector, so the mapping runs again for each
 * subscriber.
 */
package onboarding

import domain.onboarding.OnboardingInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.navigation2.Router
import router.OnboardingRouter
import viewmodel.BaseViewModel

/**
 * ViewModel for the Onboarding screen.
 */
class OnboardingViewModel(
    val router: OnboardingRouter,
    val interactor: OnboardingInteractor
) : BaseViewModel() {

    val _uiState: MutableStateFlow<OnboardingState> = MutableStateFlow(
        value = DismissedState
    )

    val _isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(
        value = false
    )

    /**
     * Must be assigned before LoadCoroutine runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingFlow: Flow<Nothing>

    override val events: Router
        get() = router

    val isLoadingFlow: Flow<Boolean> = IsLoadingFlow(_uiState.asStateFlow())

    val isSuccessFlow: Flow<Boolean> = IsSuccessFlow(_uiState.asStateFlow())

    val isIdleFlow: Flow<Boolean> = IsIdleFlow(_uiState.asStateFlow())

    val submitState: Flow<Boolean> = _isSubmitting.asStateFlow()

    val errorCodeFlow: Flow<String> = ErrorCodeFlow(
        ResultFilterFlow(_uiState.asSharedFlow())
    )
}
