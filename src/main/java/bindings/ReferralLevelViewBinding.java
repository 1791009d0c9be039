package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

/**
 * Holds one referral level row: its icons, the percent, the referrals count and the coins earned.
 */
public final class ReferralLevelViewBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final ImageView userIcon;

    @NonNull public final ImageView arrowIcon;

    @NonNull public final TextView percentTextView;

    @NonNull public final TextView referralsCountTextView;

    @NonNull public final TextView coinsTextView;

    public ReferralLevelViewBinding(@NonNull View rootView, @NonNull ImageView userIcon,
            @NonNull ImageView arrowIcon, @NonNull TextView percentTextView,
            @NonNull TextView referralsCountTextView, @NonNull TextView coinsTextView) {
        this.rootView = rootView;
        this.userIcon = userIcon;
        this.arrowIcon = arrowIcon;
        this.percentTextView = percentTextView;
        this.referralsCountTextView = referralsCountTextView;
        this.coinsTextView = coinsTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates the row's merge layout into [parent], which becomes the root. */
    @NonNull
    public static ReferralLevelViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.view_referral_level, parent);
        return new ReferralLevelViewBinding(parent, parent.findViewById(R.id.userIcon),
                parent.findViewById(R.id.arrowIcon), parent.findViewById(R.id.percentTextView),
                parent.findViewById(R.id.referralsCountTextView), parent.findViewById(R.id.coinsTextView));
    }

}
