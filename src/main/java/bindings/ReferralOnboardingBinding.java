/*
 * Binds fragment_referral_onboarding. inflate builds a detached tree and looks up the next button,
 * the pager and its tab indicator by id. Nothing here links the TabLayout to the pager; that has
 * to be done through these fields.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.telnera.core.ui.views.RedButton;
import com.telnera.screens.referral.onboarding.view.pager.ReferralOnboardingViewPager;
import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

/**
 * Holds the onboarding pager, its TabLayout indicator and the next button under a FrameLayout root. The
 * references are set once.
 */
public final class ReferralOnboardingBinding implements ViewBinding {
    @NonNull public final FrameLayout rootLayout;

    @NonNull public final RedButton nextButton;

    @NonNull public final ReferralOnboardingViewPager viewPager;

    @NonNull public final TabLayout viewPagerIndicator;

    /**
     * The argument order is button, pager, indicator, matching the lookups in inflate.
     */
    public ReferralOnboardingBinding(@NonNull FrameLayout rootLayout,
            @NonNull RedButton nextButton, @NonNull ReferralOnboardingViewPager viewPager,
            @NonNull TabLayout viewPagerIndicator) {
        this.rootLayout = rootLayout;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
        this.viewPagerIndicator = viewPagerIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ReferralOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from a container. The cast on the next
        // line requires the layout's root element to be a FrameLayout.
        View root = inflater.inflate(R.layout.fragment_referral_onboarding, null, false);
        return new ReferralOnboardingBinding((FrameLayout) root, root.findViewById(R.id.nextButton),
                root.findViewById(R.id.viewPager), root.findViewById(R.id.viewPagerIndicator));
    }

}
