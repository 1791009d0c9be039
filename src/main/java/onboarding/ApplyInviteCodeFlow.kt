/*
 * Submits an invite code and drives the view model's state: SuccessState while the code is
 * checked, then either InvalidCodeState after a three-second pause on rejection, or a sync,
 * LoadingState and home navigation that clears the back stack.
 */
package onboarding

import command.NavigationCommand.NavigationRequest
import app.home.HomeFragment as HomeScreen
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class ApplyInviteCodeFlow(
    val viewModel: OnboardingViewModel,
    val inviteCode: String
)

suspend operator fun ApplyInviteCodeFlow.invoke() {
    viewModel._uiState.value = SuccessState
    val success: Boolean = viewModel.interactor.applyInvitationCode(inviteCode)
    if (!success) {
        // Wait before showing the rejected code.
        delay(3.seconds)
        viewModel._uiState.value = InvalidCodeState(
            code = inviteCode
        )
        return
    }
    /**
     * The sync finishes before LoadingState is set and navigation starts; if it throws, both are
     * skipped.
     */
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
