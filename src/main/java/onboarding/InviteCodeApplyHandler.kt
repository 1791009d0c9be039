/*
 * Applies the typed invite code. It stores a loading flow for that code, then either moves
 * straight to IdleState or starts loading, and finally asks for the keyboard on the code field.
 */
package onboarding

import com.telnera.core.launch
import com.telnera.core.showKeyboard
import databinding.FragmentOnboardingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

internal class InviteCodeApplyHandler(private val fragment: OnboardingFragment,
                                      private val binding: FragmentOnboardingBinding,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val code = binding.inviteCodeEditText.text.toString()
        // This only stores a cold flow. ApplyInviteCodeFlow runs when loadingFlow is collected,
        // not here, and the code is captured as it was at click time.
        viewModel.loadingFlow = flow { ApplyInviteCodeFlow(viewModel, code)() }
        when (viewModel.interactor.isOnboardingComplete()) {
            true -> {
                viewModel._uiState.value = IdleState
            }
            false -> {
                viewModel.launch(context = Dispatchers.IO, block = { LoadCoroutine(viewModel)() })
            }
        }
        binding.inviteCodeEditText.showKeyboard()
    }
}
