/*
 * Holds the referral statistics screen: balance and its title, an icon, invite and transfer texts,
 * an invited text, three level views and a progress bar. It also holds a title, a subtitle, a
 * total title with its ReferralTotalView, and a connection error dialog in the same tree. This
 * class neither inflates nor looks up views, so whoever inflates the layout must find all fifteen
 * child views and pass them in with the root.
 */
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
import androidx.viewbinding.ViewBinding;

/**
 * Holds the referral stats screen. A ConnectionErrorDialog is kept as a field like the other
 * views, and three ReferralLevelView entries sit alongside the invite and transfer buttons' texts.
 */
public final class ReferralStatsBinding implements ViewBinding {
    /**
     * The field is typed FrameLayout, so getRoot returns this same object widened to View.
     */
    @NonNull public final FrameLayout rootView;

    @NonNull public final TextView balanceText;

    @NonNull public final TextView balanceTitleText;

    @NonNull public final ConnectionErrorDialog connectionErrorDialog;

    @NonNull public final ImageView iconImage;

    @NonNull public final TextView inviteButton;

    @NonNull public final TextView invitedText;

    /**
     * levelOneView through levelThreeView are filled from the eighth, ninth and tenth arguments,
     * in that order.
     */
    @NonNull public final ReferralLevelView levelOneView;

    @NonNull public final ReferralLevelView levelTwoView;

    @NonNull public final ReferralLevelView levelThreeView;

    @NonNull public final Progressbar progressBar;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView titleText;

    @NonNull public final TextView totalTitle;

    @NonNull public final ReferralTotalView totalView;

    @NonNull public final TextView transferButton;

    /**
     * There are sixteen positional parameters. The eight TextViews, or the three
     * ReferralLevelViews, can be swapped without a compile error, so the argument order must match
     * the field list.
     */
    public ReferralStatsBinding(@NonNull FrameLayout rootView, @NonNull TextView balanceText,
            @NonNull TextView balanceTitleText, @NonNull ConnectionErrorDialog connectionErrorDialog,
            @NonNull ImageView iconImage, @NonNull TextView inviteButton,
            @NonNull TextView invitedText, @NonNull ReferralLevelView levelOneView,
            @NonNull ReferralLevelView levelTwoView, @NonNull ReferralLevelView levelThreeView,
            @NonNull Progressbar progressBar, @NonNull TextView subtitleText,
            @NonNull TextView titleText, @NonNull TextView totalTitle,
            @NonNull ReferralTotalView totalView, @NonNull TextView transferButton) {
        this.rootView = rootView;
        this.balanceText = balanceText;
        this.balanceTitleText = balanceTitleText;
        this.connectionErrorDialog = connectionErrorDialog;
        this.iconImage = iconImage;
        this.inviteButton = inviteButton;
        this.invitedText = invitedText;
        this.levelOneView = levelOneView;
        this.levelTwoView = levelTwoView;
        this.levelThreeView = levelThreeView;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.totalTitle = totalTitle;
        this.totalView = totalView;
        this.transferButton = transferButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
