/* View binding for layout apt_usage_stats_permission, written by hand in the style of generated bindings. */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;

public final class UsageStatsPermissionBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button btnAccess;

    public UsageStatsPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccess) {
        this.rootView = rootView;
        this.btnAccess = btnAccess;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UsageStatsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.apt_usage_stats_permission, null, false));
    }

    @NonNull
    public static UsageStatsPermissionBinding bind(@NonNull View rootView) {
        return new UsageStatsPermissionBinding((LinearLayout) rootView,
                (Button) rootView.findViewById(R.id.apt_btn_access));
    }
}
