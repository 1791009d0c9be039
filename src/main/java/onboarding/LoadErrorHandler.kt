/*
 * Resets the view model to InitialState when loading fails, ignoring the error.
 */
package onboarding

class LoadErrorHandler(
    val viewModel: OnboardingViewModel
)

suspend operator fun LoadErrorHandler.invoke(error: Throwable) {
    viewModel._uiState.value = InitialState
}
