/*
 * Ties together the bottom-menu screen: a root FrameLayout, the bottom menu, the frame that hosts
 * the content, and nine dialog views that live in the same tree. The dialogs are ban, NorsaRa,
 * KYC, three payout request states, rate app, strict payout and welcome bonus. inflate builds a
 * fresh tree from fragment_bottom_menu without attaching it, then fetches each child by id and
 * passes them to the constructor in field order.
 */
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
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

public final class MainScreenBinding implements ViewBinding {
    @NonNull public final FrameLayout rootLayout;

    @NonNull public final BanDialog banDialog;

    @NonNull public final NorsaRaDialog norsaRaDialog;

    @NonNull public final BottomMenu bottomMenu;

    @NonNull public final FrameLayout contentFrame;

    @NonNull public final KycDialog kycDialog;

    @NonNull public final PayoutRequestDeclinedDialog payoutRequestDeclined;

    @NonNull public final PayoutRequestPaidDialog payoutRequestPaid;

    @NonNull public final PayoutRequestPendingDialog payoutRequestPending;

    @NonNull public final RateAppDialog rateApp;

    @NonNull public final StrictPayoutDialog strictPayoutDialog;

    @NonNull public final WelcomeBonusDialog welcomeBonusDialog;

    /**
     * Four parameters are named differently from their fields: payoutDeclinedDialog,
     * payoutPaidDialog, payoutPendingDialog and rateAppDialog. Values are matched by position, so
     * the argument order in inflate must mirror this list.
     */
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
        this.payoutRequestDeclined = payoutDeclinedDialog;
        this.payoutRequestPaid = payoutPaidDialog;
        this.payoutRequestPending = payoutPendingDialog;
        this.rateApp = rateAppDialog;
        this.strictPayoutDialog = strictPayoutDialog;
        this.welcomeBonusDialog = welcomeBonusDialog;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams and
        // the tree stays detached; the caller must add getRoot to a container.
        View root = inflater.inflate(R.layout.fragment_bottom_menu, null, false);
        // The cast requires the layout's top element to be a FrameLayout, or a ClassCastException
        // follows. Each id must exist, since findViewById returns null for a missing one. The view
        // with id bottomMenuContainer is the one stored in contentFrame.
        return new MainScreenBinding((FrameLayout) root, root.findViewById(R.id.banDialog),
                root.findViewById(R.id.norsaRaDialog), root.findViewById(R.id.bottomMenu),
                root.findViewById(R.id.bottomMenuContainer), root.findViewById(R.id.kycDialog),
                root.findViewById(R.id.payoutRequestDeclined), root.findViewById(R.id.payoutRequestPaid),
                root.findViewById(R.id.payoutRequestPending), root.findViewById(R.id.rateApp),
                root.findViewById(R.id.strictPayoutDialog), root.findViewById(R.id.welcomeBonusDialog));
    }

}
