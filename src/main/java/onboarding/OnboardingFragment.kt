/*
 * Drives the onboarding screen. The fragment fills its labels from localized strings, wires each
 * button and dialog callback to a small handler object, and subscribes visibility and message
 * collectors to the view model's flows. Handlers change view model state such as _uiState,
 * _isSubmitting and loadingFlow, and the observed flows carry those changes back to the views.
 */
package onboarding

import android.os.Bundle
import android.view.View
import com.telnera.core.observe
import com.telnera.core.setHtmlText
import com.telnera.core.setOnSafeClickListener as setOnClick
import databinding.FragmentOnboardingBinding
import ui2.BaseFragment
import app.text.TextOnboarding

class OnboardingFragment : BaseFragment<FragmentOnboardingBinding, OnboardingViewModel>(OnboardingBindingInflater) {

    override fun isBackHandled(): Boolean = true

    override fun isFullscreen(): Boolean = true

    /**
     * The strings are resolved from the navigator on first use, so they must not be read before
     * the navigator is available; later calls reuse the same instance.
     */
    private val onboardingStrings: TextOnboarding by lazy { navigator.onboarding }
    fun getStrings(): TextOnboarding = onboardingStrings

    /**
     * The checks run in order: base handling first, then SuccessState swallows the press, and
     * otherwise a pending submit is cancelled. In that last case the press counts as handled only
     * if the flag was set; for example, flag true returns true and clears it, and a second press
     * then returns false.
     */
    @Suppress("KotlinConstantConditions")
    override fun onBackPressed(): Boolean = when {
        super.onBackPressed() -> true
        viewModel._uiState.value is SuccessState -> true
        else -> {
            val submitting = viewModel._isSubmitting.value
            viewModel._isSubmitting.value = false
            submitting
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            title1.setText(getStrings().title1)
            title2.setText(getStrings().title2)
            startButton.setText(getStrings().buttonComplete)
            terms.setHtmlText(getStrings().termsText)

            val termsText = getStrings().termsDialogText
            val termsAccept = getStrings().termsDialogAcceptButton
            val termsReject = getStrings().termsDialogRejectButton
            with(termsDialog.binding) {
                text.setHtmlText(termsText)
                text.isVerticalScrollBarEnabled = true
                acceptButton.setText(termsAccept)
                rejectButton.setText(termsReject)
            }

            inviteCodeHint.setText(getStrings().inviteCodeHint)
            inviteCodeEnterButton.setText(getStrings().inviteCodeEnterButton)
            inviteCodeEnterHint.setText(getStrings().inviteCodeEnterHint)
            inviteCodeEditText.hint = getStrings().inviteCodeInputHint
            inviteCodeApplyButton.setText(getStrings().inviteCodeApplyButton)

            // The invite code section is visible only if the interactor reports onboarding as
            // already shown. This is read once here and not observed.
            inviteCodeLayout.visibility = when (viewModel.interactor.isOnboardingShown()) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            termsDialog.onAcceptClick = AcceptTermsClickHandler(viewModel)
            termsDialog.onRejectClick = RejectTermsClickHandler(viewModel)

            inviteCodeEnterButton.setOnClick(EnterInviteCodeHandler(viewModel))
            startButton.setOnClick(StartButtonHandler(viewModel))

            connectionErrorDialog.onApplyCallback = RetryHandler(viewModel)
            // The same dismiss handler type serves both the discard and back callbacks, so both
            // end in DismissedState.
            connectionErrorDialog.onDiscardCallback = ErrorDismissHandler(viewModel)
            connectionErrorDialog.onBackCallback = ErrorDismissHandler(viewModel)

            inviteCodeBackButton.setOnClick(BackPressedHandler(fragment = this@OnboardingFragment))
            inviteCodeApplyButton.setOnClick(
                action = InviteCodeApplyHandler(
                    fragment = this@OnboardingFragment, binding = binding
                )
            )
            // Each observe call pairs one view model flow with one collector, and that collector
            // gets every value the flow emits.
            this@OnboardingFragment.observe(viewModel.isLoadingFlow, ProgressVisibility(binding.progressbar)::invoke)
            // isSuccessFlow drives the connection error dialog and isIdleFlow drives the terms
            // dialog, with each flow's Boolean passed straight to setVisible.
            this@OnboardingFragment.observe(
                viewModel.isSuccessFlow,
                ConnectionErrorVisibility(binding.connectionErrorDialog)::invoke
            )
            this@OnboardingFragment.observe(viewModel.isIdleFlow, TermsVisibility(binding.termsDialog)::invoke)
            this@OnboardingFragment.observe(viewModel.submitState, InviteCodeVisibilityCollector(binding)::invoke)
            this@OnboardingFragment.observe(viewModel.errorCodeFlow, InviteCodeMessageCollector(this@OnboardingFragment)::invoke)
        }
    }
}
