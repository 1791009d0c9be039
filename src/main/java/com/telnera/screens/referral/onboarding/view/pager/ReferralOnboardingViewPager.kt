/*
 * A ViewPager that installs its own onboarding adapter and page listener and lets callers step
 * forward one page at a time. It reports reaching the last page through the lastPage callback.
 */
package com.telnera.screens.referral.onboarding.view.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import ui.referral.pager.BooleanIgnorer
import ui.referral.pager.PageChangeListener
import ui.referral.pager.ReferralOnboardingPagerAdapter

class ReferralOnboardingViewPager(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {
    init {
        adapter = ReferralOnboardingPagerAdapter()
        addOnPageChangeListener(PageChangeListener(this))
    }

    /**
     * True while a page follows the current one; with 3 pages it is false at index 2.
     */
    private val canGoNext get() = currentItem < adapter!!.count - 1

    var lastPage: (Boolean) -> Unit = BooleanIgnorer
        set(value) {
            field = value
            // A newly assigned callback is called at once with the current last-page state.
            value(!canGoNext)
        }

    fun moveToNextPage(): Boolean {
        return if (canGoNext) {
            setCurrentItem(currentItem + 1)
            true
        } else {
            false
        }
    }
}
