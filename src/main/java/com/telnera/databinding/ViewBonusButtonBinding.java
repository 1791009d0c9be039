package com.telnera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

/**
 * The bonus button's image and counter (layout view_bonus_button).
 */
public final class ViewBonusButtonBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final ImageView button;

    @NonNull public final TextView counterTextView;

    public ViewBonusButtonBinding(@NonNull View rootView, @NonNull ImageView button, @NonNull TextView counterTextView) {
        this.rootView = rootView;
        this.button = button;
        this.counterTextView = counterTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBonusButtonBinding bind(@NonNull View root) {
        return new ViewBonusButtonBinding(root, root.findViewById(R.id.button), root.findViewById(R.id.counterTextView));
    }
}
