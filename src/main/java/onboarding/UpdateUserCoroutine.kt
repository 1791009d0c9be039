/*
 * Sets SuccessState, clears local data and syncs, then sets LoadingState and navigates home with
 * the back stack cleared; an exception during the reset or the sync skips the navigation.
 */
package onboarding

import command.NavigationCommand.NavigationRequest
import app.home.HomeFragment as HomeScreen

class UpdateUserCoroutine(
    val viewModel: OnboardingViewModel
)

suspend operator fun UpdateUserCoroutine.invoke() {
    viewModel._uiState.value = SuccessState
    viewModel.interactor.resetLocal()
    viewModel.interactor.syncData()
    viewModel._uiState.value = LoadingState
    viewModel.router.navigate(
        NavigationRequest(
            destination = HomeScreen::class.java,
            popUpToStart = true,
            clearBackStack = true
        )
    )
}
