/*
 * Sets the view model's submitting flag when the invite code enter button is clicked.
 */
package onboarding

internal class EnterInviteCodeHandler(private val viewModel: OnboardingViewModel) : () -> Unit {

    override fun invoke() {
        viewModel._isSubmitting.value = true
    }
}
