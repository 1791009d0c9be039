/*
 * Gathers the payout submission screen: a title and frame title, a NorsaRa submit view, an amount
 * label with its EditText in an input row, and two payment system icons. It also holds a progress
 * bar, a navigation icon, three bonus string views in a default layout, and a button text. inflate
 * creates the tree from fragment_payout_submit without a parent. It resolves every field by the
 * layout id of the same name, so the field names follow the layout while the constructor's
 * parameter names describe roles.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnera.core.ui.views.PayoutSubmitNorsaRaView;
import com.telnera.core.ui.views.Progressbar;
import com.telnera.core.ui.views.bonus_cards.bonus_string.BonusStringView;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

public final class PayoutSubmitBinding implements ViewBinding {
    @NonNull public final FrameLayout rootLayout;

    @NonNull public final TextView title;

    @NonNull public final PayoutSubmitNorsaRaView submitNorsaRaView;

    @NonNull public final TextView frameTitle;

    @NonNull public final LinearLayout inputRow;

    @NonNull public final TextView amount;

    @NonNull public final EditText input;

    @NonNull public final ImageView leftPaymentSystemIcon;

    @NonNull public final ImageView rightPaymentSystemIcon;

    @NonNull public final Progressbar progressbar;

    @NonNull public final ImageView navButton;

    @NonNull public final BonusStringView bonusStringOne;

    @NonNull public final BonusStringView bonusStringTwo;

    @NonNull public final BonusStringView bonusStringThree;

    @NonNull public final TextView button;

    @NonNull public final LinearLayout defaultBonusStringsLayout;

    /**
     * Six parameters differ in name from their fields: titleText fills title, descriptionText
     * fills frameTitle, and inputLabelText fills amount. Likewise amountInput fills input,
     * iconClose fills navButton, and buttonText fills button. Only position links each pair.
     */
    public PayoutSubmitBinding(@NonNull FrameLayout rootLayout, @NonNull TextView titleText,
            @NonNull PayoutSubmitNorsaRaView submitNorsaRaView,
            @NonNull TextView descriptionText, @NonNull LinearLayout inputRow,
            @NonNull TextView inputLabelText, @NonNull EditText amountInput,
            @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
            @NonNull Progressbar progressBar, @NonNull ImageView iconClose,
            @NonNull BonusStringView bonusStringOne, @NonNull BonusStringView bonusStringTwo,
            @NonNull BonusStringView bonusStringThree, @NonNull TextView buttonText,
            @NonNull LinearLayout defaultBonusStringsLayout) {
        this.rootLayout = rootLayout;
        this.title = titleText;
        this.submitNorsaRaView = submitNorsaRaView;
        this.frameTitle = descriptionText;
        this.inputRow = inputRow;
        this.amount = inputLabelText;
        this.input = amountInput;
        this.leftPaymentSystemIcon = iconLeft;
        this.rightPaymentSystemIcon = iconRight;
        this.progressbar = progressBar;
        this.navButton = iconClose;
        this.bonusStringOne = bonusStringOne;
        this.bonusStringTwo = bonusStringTwo;
        this.bonusStringThree = bonusStringThree;
        this.button = buttonText;
        this.defaultBonusStringsLayout = defaultBonusStringsLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PayoutSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree is inflated detached, with no parent, so the caller must attach getRoot to a
        // container before it is shown.
        View root = inflater.inflate(R.layout.fragment_payout_submit, null, false);
        // The root element of the layout must be a FrameLayout for this cast to succeed. Each
        // findViewById result is converted to the parameter type at its position, so an id whose
        // view has another class fails with a ClassCastException here rather than later.
        return new PayoutSubmitBinding((FrameLayout) root, root.findViewById(R.id.title),
                root.findViewById(R.id.submitNorsaRaView), root.findViewById(R.id.frameTitle),
                root.findViewById(R.id.inputRow), root.findViewById(R.id.amount), root.findViewById(R.id.input),
                root.findViewById(R.id.leftPaymentSystemIcon), root.findViewById(R.id.rightPaymentSystemIcon),
                root.findViewById(R.id.progressbar), root.findViewById(R.id.navButton),
                root.findViewById(R.id.bonusStringOne), root.findViewById(R.id.bonusStringTwo),
                root.findViewById(R.id.bonusStringThree), root.findViewById(R.id.button),
                root.findViewById(R.id.defaultBonusStringsLayout));
    }

}
