/*
 * Takes a flag saying whether the pager is on its last page. It then sets the next button's label
 * to the navigator's start text if so, or to its next text otherwise.
 */
package referral.onboarding

import bindings.ReferralOnboardingBinding as FragmentReferralOnboardingBinding

internal class ButtonTextUpdater(
    private val binding: FragmentReferralOnboardingBinding,
    private val owner: ReferralOnboardingFragment
) : Function1<Boolean, Unit> {

    override fun invoke(lastPage: Boolean) {
        with(binding.nextButton) {
            setText(if (lastPage) owner.navigator.referral.onboardingStartButton
            else owner.navigator.referral.onboardingNextButton)
        }
    }
}
