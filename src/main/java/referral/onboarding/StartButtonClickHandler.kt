package referral.onboarding

import com.telnera.databinding.FragmentReferralOnboardingBinding

private class StartButtonClickHandler(
    private val binding: FragmentReferralOnboardingBinding,
    private val owner: ReferralOnboardingFragment
) : Function0<Unit> {

    override fun invoke() {
        // Advance the pager first. Start runs only when no next page remains.
        if (!binding.viewPager.moveToNextPage()) {
            owner.viewModel.onStartButtonClick()
        }
    }
}
