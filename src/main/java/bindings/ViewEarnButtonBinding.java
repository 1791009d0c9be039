package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * The five state labels of the Earn button (layout view_earn_button), one shown at a time.
 */
public final class ViewEarnButtonBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final TextView stateIdle;

    @NonNull public final TextView stateLoading;

    @NonNull public final TextView stateLocked;

    @NonNull public final TextView stateNotAvailable;

    @NonNull public final TextView stateReady;

    public ViewEarnButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView stateIdle,
            @NonNull TextView stateLoading, @NonNull TextView stateLocked,
            @NonNull TextView stateNotAvailable, @NonNull TextView stateReady) {
        this.rootView = rootView;
        this.stateIdle = stateIdle;
        this.stateLoading = stateLoading;
        this.stateLocked = stateLocked;
        this.stateNotAvailable = stateNotAvailable;
        this.stateReady = stateReady;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
