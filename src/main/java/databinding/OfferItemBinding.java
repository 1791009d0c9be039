/* View binding for layout apt_offer_item_view, written by hand in the style of generated bindings. */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;

public final class OfferItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView icon;
    @NonNull public final TextView appName;
    @NonNull public final TextView details;
    @NonNull public final TextView initialReward;
    @NonNull public final TextView initialRewardTime;
    @NonNull public final TextView totalRewardInfo;
    @NonNull public final Button installCta;

    public OfferItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView appName, @NonNull TextView details, @NonNull TextView initialReward, @NonNull TextView initialRewardTime, @NonNull TextView totalRewardInfo, @NonNull Button installCta) {
        this.rootView = rootView;
        this.icon = icon;
        this.appName = appName;
        this.details = details;
        this.initialReward = initialReward;
        this.initialRewardTime = initialRewardTime;
        this.totalRewardInfo = totalRewardInfo;
        this.installCta = installCta;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.apt_offer_item_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static OfferItemBinding bind(@NonNull View rootView) {
        return new OfferItemBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.apt_offer_icon),
                (TextView) rootView.findViewById(R.id.apt_offer_app_name),
                (TextView) rootView.findViewById(R.id.apt_offer_details),
                (TextView) rootView.findViewById(R.id.apt_offer_initial_reward),
                (TextView) rootView.findViewById(R.id.apt_offer_initial_reward_time),
                (TextView) rootView.findViewById(R.id.apt_offer_total_reward),
                (Button) rootView.findViewById(R.id.apt_offer_install_cta));
    }
}
