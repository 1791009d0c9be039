package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

/**
 * Views of one bonus card (layout view_bonus_card): the card with its header, amount, counter and
 * upgrade label.
 */
public final class BonusCardBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final LinearLayout cardView;

    @NonNull public final TextView headerTextView;

    @NonNull public final TextView amountTextView;

    @NonNull public final TextView counterTextView;

    @NonNull public final TextView upgradeTextView;

    public BonusCardBinding(@NonNull View rootView, @NonNull LinearLayout cardView, @NonNull TextView headerTextView,
            @NonNull TextView amountTextView, @NonNull TextView counterTextView, @NonNull TextView upgradeTextView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.headerTextView = headerTextView;
        this.amountTextView = amountTextView;
        this.counterTextView = counterTextView;
        this.upgradeTextView = upgradeTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BonusCardBinding bind(@NonNull View rootView) {
        return new BonusCardBinding(rootView, rootView.findViewById(R.id.cardView),
                rootView.findViewById(R.id.headerTextView), rootView.findViewById(R.id.amountTextView),
                rootView.findViewById(R.id.counterTextView), rootView.findViewById(R.id.upgradeTextView));
    }
}
