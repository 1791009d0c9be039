/*
 * Handles the start button the same way as invite code apply, but stores UpdateUserCoroutine as
 * the loading flow instead of applying a code.
 */
package onboarding

import com.telnera.core.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

internal class StartButtonHandler(private val viewModel: OnboardingViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.loadingFlow = flow { UpdateUserCoroutine(viewModel)() }
        // If onboarding is already complete, it goes straight to IdleState; otherwise
        // LoadCoroutine runs on the IO dispatcher.
        when (viewModel.interactor.isOnboardingComplete()) {
            true -> {
                viewModel._uiState.value = IdleState
            }
            false -> {
                viewModel.launch(context = Dispatchers.IO, block = { LoadCoroutine(viewModel)() })
            }
        }
    }
}
