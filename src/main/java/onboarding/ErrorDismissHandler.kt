/*
 * Moves the view model to DismissedState when the connection error dialog is closed.
 */
package onboarding

internal class ErrorDismissHandler(private val viewModel: OnboardingViewModel) : () -> Unit {

    override fun invoke() {
        viewModel._uiState.value = DismissedState
    }
}
