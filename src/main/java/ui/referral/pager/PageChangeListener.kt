/*
 * Tells the referral onboarding pager whether the selected page is the last one each time a page
 * is selected; scroll events are ignored.
 */
package ui.referral.pager

import androidx.viewpager.widget.ViewPager
import com.telnera.screens.referral.onboarding.view.pager.ReferralOnboardingViewPager

class PageChangeListener(private val pager: ReferralOnboardingViewPager) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        // With a 5-page adapter, position 4 passes true and 0 to 3 pass false; a null adapter
        // throws here.
        pager.lastPage(position >= pager.adapter!!.count - 1)
    }
}
