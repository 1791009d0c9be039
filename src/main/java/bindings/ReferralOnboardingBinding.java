package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.telnera.core.ui.views.RedButton;
import com.telnera.screens.referral.onboarding.view.pager.ReferralOnboardingViewPager;
import v1.RootBinding;

/**
 * Holds the onboarding pager, its TabLayout and an action button under a FrameLayout root. The
 * references are set once.
 */
public final class ReferralOnboardingBinding implements RootBinding {
    @NonNull public final FrameLayout rootLayout;

    @NonNull public final RedButton actionButton;

    @NonNull public final ReferralOnboardingViewPager viewPager;

    @NonNull public final TabLayout tabLayout;

    public ReferralOnboardingBinding(@NonNull FrameLayout rootLayout,
            @NonNull RedButton actionButton, @NonNull ReferralOnboardingViewPager viewPager,
            @NonNull TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * Always returns the rootLayout given at construction.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
