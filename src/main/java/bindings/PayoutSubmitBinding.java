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
import v1.RootBinding;

/**
 * Holds the payout submit form: the title, the bonus cards, the amount input with its icons, a
 * progress bar, a close icon, three bonus strings and the button text. All are set once.
 */
public final class PayoutSubmitBinding implements RootBinding {
    @NonNull public final FrameLayout rootLayout;

    @NonNull public final TextView titleText;

    @NonNull public final PayoutSubmitNorsaRaView submitNorsaRaView;

    @NonNull public final TextView descriptionText;

    @NonNull public final LinearLayout inputRow;

    @NonNull public final TextView inputLabelText;

    @NonNull public final EditText amountInput;

    @NonNull public final ImageView iconLeft;

    @NonNull public final ImageView iconRight;

    @NonNull public final Progressbar progressBar;

    @NonNull public final ImageView iconClose;

    @NonNull public final BonusStringView bonusStringOne;

    @NonNull public final BonusStringView bonusStringTwo;

    @NonNull public final BonusStringView bonusStringThree;

    @NonNull public final TextView buttonText;

    /**
     * There are fifteen parameters with repeated types: four TextView, three ImageView and three
     * BonusStringView. Only position is checked, so iconLeft, iconRight and iconClose, or the
     * three bonus strings, can be swapped without a compile error.
     */
    public PayoutSubmitBinding(@NonNull FrameLayout rootLayout, @NonNull TextView titleText,
            @NonNull PayoutSubmitNorsaRaView submitNorsaRaView,
            @NonNull TextView descriptionText, @NonNull LinearLayout inputRow,
            @NonNull TextView inputLabelText, @NonNull EditText amountInput,
            @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
            @NonNull Progressbar progressBar, @NonNull ImageView iconClose,
            @NonNull BonusStringView bonusStringOne, @NonNull BonusStringView bonusStringTwo,
            @NonNull BonusStringView bonusStringThree, @NonNull TextView buttonText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.submitNorsaRaView = submitNorsaRaView;
        this.descriptionText = descriptionText;
        this.inputRow = inputRow;
        this.inputLabelText = inputLabelText;
        this.amountInput = amountInput;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.progressBar = progressBar;
        this.iconClose = iconClose;
        this.bonusStringOne = bonusStringOne;
        this.bonusStringTwo = bonusStringTwo;
        this.bonusStringThree = bonusStringThree;
        this.buttonText = buttonText;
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
