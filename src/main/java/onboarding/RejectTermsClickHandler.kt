/*
 * Moves the view model to DismissedState when the terms dialog is rejected.
 */
package onboarding

internal class RejectTermsClickHandler(private val viewModel: OnboardingViewModel) : () -> Unit {

    override fun invoke() {
        viewModel._uiState.value = DismissedState
    }
}
