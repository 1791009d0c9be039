package referral.onboarding

import com.telnera.databinding.FragmentReferralOnboardingBinding

private class ButtonTextUpdater(
    private val binding: FragmentReferralOnboardingBinding,
    private val owner: ReferralOnboardingFragment
) : Function1<Boolean, Unit> {

    /**
     * The last page shows the final-button text. Every other page shows the next-button text.
     */
    override fun invoke(lastPage: Boolean) {
        with(binding.nextButton) {
            text = if (lastPage) owner.navigator.texts().lastPageButtonText()
            else owner.navigator.texts().nextButtonText()
        }
    }
}
