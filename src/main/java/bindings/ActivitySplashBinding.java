package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cashway.reward.R;
import com.telnera.core.ui.views.Progressbar;
import com.telnera.dialogs.BanDialog;
import com.telnera.dialogs.ConnectionErrorDialog;
import com.telnera.dialogs.ForceUpdateDialog;
import com.telnera.dialogs.KycDialog;

/**
 * Views of the splash screen (layout activity_splash): the progress bar and the four dialogs.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final Progressbar progressbar;

    @NonNull public final ConnectionErrorDialog connectionErrorDialog;

    @NonNull public final ForceUpdateDialog forceUpdateDialog;

    @NonNull public final KycDialog kycDialog;

    @NonNull public final BanDialog banDialog;

    public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull Progressbar progressbar,
            @NonNull ConnectionErrorDialog connectionErrorDialog, @NonNull ForceUpdateDialog forceUpdateDialog,
            @NonNull KycDialog kycDialog, @NonNull BanDialog banDialog) {
        this.rootView = rootView;
        this.progressbar = progressbar;
        this.connectionErrorDialog = connectionErrorDialog;
        this.forceUpdateDialog = forceUpdateDialog;
        this.kycDialog = kycDialog;
        this.banDialog = banDialog;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        return new ActivitySplashBinding((FrameLayout) rootView,
                find(rootView, R.id.progressbar), find(rootView, R.id.connectionErrorDialog),
                find(rootView, R.id.forceUpdateDialog), find(rootView, R.id.kycDialog), find(rootView, R.id.banDialog));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
