/* View binding for layout apt_apps_prize, written by hand in the style of generated bindings. */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;
import com.fentavio.tellalio.ui.active.ActiveAppsRecyclerView;
import com.fentavio.tellalio.ui.navigation.BottomNavigationContainer;
import com.fentavio.tellalio.ui.offers.OfferAppsRecyclerView;
import com.fentavio.tellalio.ui.permissions.UsageStatsPermissionView;

public final class AppsPrizeBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final UsageStatsPermissionView aptUsageStatsPermissionView;
    @NonNull public final FrameLayout aptAppsViewHolder;
    @NonNull public final ActiveAppsRecyclerView aptActiveAppsRecyclerView;
    @NonNull public final FrameLayout aptDiscoverViewHolder;
    @NonNull public final OfferAppsRecyclerView aptOfferAppsRecyclerView;
    @NonNull public final BottomNavigationContainer aptBottomNavigation;

    public AppsPrizeBinding(@NonNull LinearLayout rootView, @NonNull UsageStatsPermissionView aptUsageStatsPermissionView, @NonNull FrameLayout aptAppsViewHolder, @NonNull ActiveAppsRecyclerView aptActiveAppsRecyclerView, @NonNull FrameLayout aptDiscoverViewHolder, @NonNull OfferAppsRecyclerView aptOfferAppsRecyclerView, @NonNull BottomNavigationContainer aptBottomNavigation) {
        this.rootView = rootView;
        this.aptUsageStatsPermissionView = aptUsageStatsPermissionView;
        this.aptAppsViewHolder = aptAppsViewHolder;
        this.aptActiveAppsRecyclerView = aptActiveAppsRecyclerView;
        this.aptDiscoverViewHolder = aptDiscoverViewHolder;
        this.aptOfferAppsRecyclerView = aptOfferAppsRecyclerView;
        this.aptBottomNavigation = aptBottomNavigation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppsPrizeBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.apt_apps_prize, null, false));
    }

    @NonNull
    public static AppsPrizeBinding bind(@NonNull View rootView) {
        return new AppsPrizeBinding((LinearLayout) rootView,
                (UsageStatsPermissionView) rootView.findViewById(R.id.apt_usage_stats_permission_view),
                (FrameLayout) rootView.findViewById(R.id.apt_apps_view_holder),
                (ActiveAppsRecyclerView) rootView.findViewById(R.id.apt_active_apps_recycler_view),
                (FrameLayout) rootView.findViewById(R.id.apt_discover_view_holder),
                (OfferAppsRecyclerView) rootView.findViewById(R.id.apt_offer_apps_recycler_view),
                (BottomNavigationContainer) rootView.findViewById(R.id.apt_bottom_navigation));
    }
}
