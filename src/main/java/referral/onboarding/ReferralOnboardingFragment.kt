/*
 * Shows referral onboarding pages in a pager with an indicator. The pager's last-page callback
 * relabels the button. The button either moves to the next page or, once the pager can no longer
 * advance, asks the view model to finish.
 */
package referral.onboarding

import android.os.Bundle
import android.view.View
import com.telnera.core.setOnSafeClickListener
import bindings.ReferralOnboardingBinding as FragmentReferralOnboardingBinding
import ui2.BaseFragment
import ui.referral.pager.ReferralOnboardingPagerAdapter

class ReferralOnboardingFragment :
    BaseFragment<FragmentReferralOnboardingBinding, ReferralOnboardingViewModel>(FragmentReferralOnboardingBinding::inflate) {
    companion object {
        const val INDEX_FIRST = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ReferralOnboardingPagerAdapter()
        binding.viewPager.adapter = adapter
        binding.viewPagerIndicator.setupWithViewPager(binding.viewPager)
        // The pager reports its last-page state through this callback, which keeps the button
        // label in step with the page shown.
        binding.viewPager.lastPage = ButtonTextUpdater(binding, owner = this)
        // The handler needs the binding to move the pager and the fragment to reach its view
        // model.
        binding.nextButton.setOnSafeClickListener(
            action = StartButtonClickHandler(binding, owner = this)
        )
    }  

}
