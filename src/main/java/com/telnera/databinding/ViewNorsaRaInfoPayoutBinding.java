package com.telnera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

/**
 * The bonus-cards info payout card (layout view_bonus_cards_info_payout).
 */
public final class ViewNorsaRaInfoPayoutBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final LinearLayout card;
    @NonNull public final TextView amountTextView;
    @NonNull public final TextView coinsTextView;
    @NonNull public final FrameLayout coinsAddedLayout;
    @NonNull public final TextView coinsAddedTextView;

    public ViewNorsaRaInfoPayoutBinding(@NonNull View rootView, @NonNull LinearLayout card, @NonNull TextView amountTextView,
            @NonNull TextView coinsTextView, @NonNull FrameLayout coinsAddedLayout, @NonNull TextView coinsAddedTextView) {
        this.rootView = rootView;
        this.card = card;
        this.amountTextView = amountTextView;
        this.coinsTextView = coinsTextView;
        this.coinsAddedLayout = coinsAddedLayout;
        this.coinsAddedTextView = coinsAddedTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNorsaRaInfoPayoutBinding bind(@NonNull View root) {
        return new ViewNorsaRaInfoPayoutBinding(root, root.findViewById(R.id.card), root.findViewById(R.id.amountTextView),
                root.findViewById(R.id.coinsTextView), root.findViewById(R.id.coinsAddedLayout),
                root.findViewById(R.id.coinsAddedTextView));
    }
}
