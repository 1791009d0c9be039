package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnera.core.ui.views.Progressbar;
import com.telnera.dialogs.ConnectionErrorDialog;
import com.telnera.screens.referral.main.view.ReferralLevelView;
import com.telnera.screens.referral.main.view.ReferralTotalView;
import v1.RootBinding;

/**
 * Holds the referral stats screen. A ConnectionErrorDialog is kept as a field like the other
 * views, and three ReferralLevelView entries sit alongside two level texts.
 */
public final class ReferralStatsBinding implements RootBinding {
    @NonNull public final FrameLayout rootLayout;

    @NonNull public final TextView titleText;

    @NonNull public final TextView subtitleText;

    @NonNull public final ConnectionErrorDialog connectionErrorDialog;

    @NonNull public final ImageView iconImage;

    @NonNull public final TextView levelOneText;

    @NonNull public final TextView levelTwoText;

    @NonNull public final ReferralLevelView levelOneView;

    @NonNull public final ReferralLevelView levelTwoView;

    @NonNull public final ReferralLevelView levelThreeView;

    @NonNull public final Progressbar progressBar;

    @NonNull public final TextView labelText;

    @NonNull public final TextView valueText;

    @NonNull public final TextView footerText;

    @NonNull public final ReferralTotalView totalView;

    @NonNull public final TextView hintText;

    /**
     * There are sixteen parameters in a fixed order. levelOneView, levelTwoView and levelThreeView
     * share a type, as do the eight TextView parameters, so a misordered call still compiles.
     */
    public ReferralStatsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ConnectionErrorDialog connectionErrorDialog,
            @NonNull ImageView iconImage, @NonNull TextView levelOneText,
            @NonNull TextView levelTwoText, @NonNull ReferralLevelView levelOneView,
            @NonNull ReferralLevelView levelTwoView, @NonNull ReferralLevelView levelThreeView,
            @NonNull Progressbar progressBar, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView footerText,
            @NonNull ReferralTotalView totalView, @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.connectionErrorDialog = connectionErrorDialog;
        this.iconImage = iconImage;
        this.levelOneText = levelOneText;
        this.levelTwoText = levelTwoText;
        this.levelOneView = levelOneView;
        this.levelTwoView = levelTwoView;
        this.levelThreeView = levelThreeView;
        this.progressBar = progressBar;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.totalView = totalView;
        this.hintText = hintText;
    }

    /**
     * Returns the FrameLayout root, never the dialog or a child view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
