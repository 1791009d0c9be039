package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.telnera.dialogs.BanDialog;
import com.telnera.dialogs.NorsaRaDialog;
import com.telnera.dialogs.KycDialog;
import com.telnera.dialogs.PayoutRequestDeclinedDialog;
import com.telnera.dialogs.PayoutRequestPaidDialog;
import com.telnera.dialogs.PayoutRequestPendingDialog;
import com.telnera.dialogs.RateAppDialog;
import com.telnera.dialogs.StrictPayoutDialog;
import com.telnera.dialogs.WelcomeBonusDialog;
import com.telnera.screens.bottom_menu.view.BottomMenu;
import v1.RootBinding;

/**
 * Holds the views of the main screen: the root frame, the content frame, the bottom menu and each
 * dialog. All are fixed at construction and never reassigned.
 */
public final class MainScreenBinding implements RootBinding {
    @NonNull public final FrameLayout rootLayout;

    @NonNull public final BanDialog banDialog;

    @NonNull public final NorsaRaDialog norsaRaDialog;

    @NonNull public final BottomMenu bottomMenu;

    @NonNull public final FrameLayout contentFrame;

    @NonNull public final KycDialog kycDialog;

    @NonNull public final PayoutRequestDeclinedDialog payoutDeclinedDialog;

    @NonNull public final PayoutRequestPaidDialog payoutPaidDialog;

    @NonNull public final PayoutRequestPendingDialog payoutPendingDialog;

    @NonNull public final RateAppDialog rateAppDialog;

    @NonNull public final StrictPayoutDialog strictPayoutDialog;

    @NonNull public final WelcomeBonusDialog welcomeBonusDialog;

    public MainScreenBinding(@NonNull FrameLayout rootLayout, @NonNull BanDialog banDialog,
            @NonNull NorsaRaDialog norsaRaDialog, @NonNull BottomMenu bottomMenu,
            @NonNull FrameLayout contentFrame, @NonNull KycDialog kycDialog,
            @NonNull PayoutRequestDeclinedDialog payoutDeclinedDialog,
            @NonNull PayoutRequestPaidDialog payoutPaidDialog,
            @NonNull PayoutRequestPendingDialog payoutPendingDialog,
            @NonNull RateAppDialog rateAppDialog, @NonNull StrictPayoutDialog strictPayoutDialog,
            @NonNull WelcomeBonusDialog welcomeBonusDialog) {
        this.rootLayout = rootLayout;
        this.banDialog = banDialog;
        this.norsaRaDialog = norsaRaDialog;
        this.bottomMenu = bottomMenu;
        this.contentFrame = contentFrame;
        this.kycDialog = kycDialog;
        this.payoutDeclinedDialog = payoutDeclinedDialog;
        this.payoutPaidDialog = payoutPaidDialog;
        this.payoutPendingDialog = payoutPendingDialog;
        this.rateAppDialog = rateAppDialog;
        this.strictPayoutDialog = strictPayoutDialog;
        this.welcomeBonusDialog = welcomeBonusDialog;
    }

    /**
     * Always returns the rootLayout instance given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
