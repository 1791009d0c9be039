package com.telnera.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;

/** The views that the code binds in the layout its custom view inflates, looked up by id. */
public final class ViewApplyBonusButtonBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final TextView stateOk;
    @NonNull public final TextView stateHasUnusedBonuses;
    @NonNull public final TextView stateNotEnoughCoins;

    private ViewApplyBonusButtonBinding(@NonNull View rootView) {
        this.rootView = rootView;
        stateOk = rootView.findViewById(R.id.stateOk);
        stateHasUnusedBonuses = rootView.findViewById(R.id.stateHasUnusedBonuses);
        stateNotEnoughCoins = rootView.findViewById(R.id.stateNotEnoughCoins);
    }

    @NonNull
    public static ViewApplyBonusButtonBinding bind(@NonNull View rootView) {
        return new ViewApplyBonusButtonBinding((View) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
