/*
 * Supplies a fixed five-page onboarding pager, building a fresh view for each position and adding
 * it to the container. The view itself serves as the page key, so isViewFromObject is plain
 * equality and destroyItem removes that same view.
 */
package ui.referral.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import referral.views.LastOnboardingView
import referral.views.LevelOneView
import referral.views.LevelThreeView
import referral.views.LevelTwoView
import referral.views.OnboardingFirstView

class ReferralOnboardingPagerAdapter : PagerAdapter() {

    override fun getCount() = 5

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Position 4, and any position outside 0 to 3, gets the last onboarding view.
        return when (position) {
            0 -> OnboardingFirstView(container.context)
            1 -> LevelOneView(container.context)
            2 -> LevelTwoView(container.context)
            3 -> LevelThreeView(container.context)
            else -> LastOnboardingView(container.context)
        }.also(container::addView)

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
