/*
 * Moves the pager forward on each click, and calls the view model's start handler only when
 * moveToNextPage returns false.
 */
package referral.onboarding

import bindings.ReferralOnboardingBinding as FragmentReferralOnboardingBinding

internal class StartButtonClickHandler(
    private val binding: FragmentReferralOnboardingBinding,
    private val owner: ReferralOnboardingFragment
) : Function0<Unit> {

    override fun invoke() {
        if (!binding.viewPager.moveToNextPage()) {
            owner.viewModel.onStartButtonClick()
        }
    }
}
