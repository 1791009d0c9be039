package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnera.core.ui.views.RedButton;
import com.telnera.screens.referral.invite.view.QrCodeView;
import v1.RootBinding;

/**
 * Holds the invite screen: title, subtitle, icon, QR code view, share button, link text and code
 * text. All references are final.
 */
public final class ReferralInviteBinding implements RootBinding {
    @NonNull public final FrameLayout rootLayout;

    @NonNull public final TextView titleText;

    @NonNull public final TextView subtitleText;

    @NonNull public final ImageView iconImage;

    @NonNull public final QrCodeView qrCodeView;

    @NonNull public final RedButton shareButton;

    @NonNull public final TextView linkText;

    @NonNull public final TextView codeText;

    /**
     * There are four TextView parameters, and linkText and codeText, the last two, are told apart
     * only by position.
     */
    public ReferralInviteBinding(@NonNull FrameLayout rootLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ImageView iconImage,
            @NonNull QrCodeView qrCodeView, @NonNull RedButton shareButton,
            @NonNull TextView linkText, @NonNull TextView codeText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.qrCodeView = qrCodeView;
        this.shareButton = shareButton;
        this.linkText = linkText;
        this.codeText = codeText;
    }

    /**
     * Returns the FrameLayout root, the same instance on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
