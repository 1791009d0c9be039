/*
 * Binds the referral invite screen from fragment_referral_invite. inflate creates a detached tree,
 * casts its root to FrameLayout and resolves the seven child views by id in constructor order. The
 * caller then attaches getRoot where it is needed.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnera.core.ui.views.RedButton;
import com.telnera.screens.referral.invite.view.QrCodeView;
import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

/**
 * Holds the invite screen: title, subtitle, back icon, QR code view, share button, code hint and
 * code text. All references are final.
 */
public final class ReferralInviteBinding implements ViewBinding {
    @NonNull public final FrameLayout rootLayout;

    @NonNull public final TextView titleTextView;

    @NonNull public final TextView subtitleTextView;

    @NonNull public final ImageView navButton;

    @NonNull public final QrCodeView qr;

    @NonNull public final RedButton shareButton;

    @NonNull public final TextView codeHintTextView;

    @NonNull public final TextView inviteCodeTextView;

    /**
     * There are four TextView parameters, and codeHintTextView and inviteCodeTextView, the last two, are told apart
     * only by position.
     */
    public ReferralInviteBinding(@NonNull FrameLayout rootLayout, @NonNull TextView titleTextView,
            @NonNull TextView subtitleTextView, @NonNull ImageView navButton,
            @NonNull QrCodeView qr, @NonNull RedButton shareButton,
            @NonNull TextView codeHintTextView, @NonNull TextView inviteCodeTextView) {
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.navButton = navButton;
        this.qr = qr;
        this.shareButton = shareButton;
        this.codeHintTextView = codeHintTextView;
        this.inviteCodeTextView = inviteCodeTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ReferralInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the tree unattached and the root's layout_ attributes unapplied
        // until the caller adds getRoot to a container.
        View root = inflater.inflate(R.layout.fragment_referral_invite, null, false);
        // findViewById's result takes the parameter type at each position, so the qr id must name
        // a QrCodeView and shareButton a RedButton; otherwise a ClassCastException is thrown here.
        return new ReferralInviteBinding((FrameLayout) root, root.findViewById(R.id.titleTextView),
                root.findViewById(R.id.subtitleTextView), root.findViewById(R.id.navButton),
                root.findViewById(R.id.qr), root.findViewById(R.id.shareButton),
                root.findViewById(R.id.codeHintTextView), root.findViewById(R.id.inviteCodeTextView));
    }

}
