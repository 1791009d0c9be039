package com.telnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;
import com.telnera.core.ui.views.BonusButton;
import com.telnera.core.ui.views.EarnButton;
import com.telnera.core.ui.views.ServiceSwitcherView;
import com.telnera.screens.account.view.BalanceProgressbarView;

/**
 * Views of the Account tab (layout fragment_account), bound by com.telnera.screens.account.AccountFragment.
 */
public final class FragmentAccountBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView titleBalance;
    @NonNull public final TextView balance;
    @NonNull public final BalanceProgressbarView balanceProgressbar;
    @NonNull public final ServiceSwitcherView serviceSwitcher;
    @NonNull public final EarnButton earnButton;
    @NonNull public final TextView historyButton;
    @NonNull public final TextView payoutButton;
    @NonNull public final BonusButton bonusButton;

    public FragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView titleBalance, @NonNull TextView balance,
            @NonNull BalanceProgressbarView balanceProgressbar, @NonNull ServiceSwitcherView serviceSwitcher,
            @NonNull EarnButton earnButton, @NonNull TextView historyButton, @NonNull TextView payoutButton,
            @NonNull BonusButton bonusButton) {
        this.rootView = rootView;
        this.titleBalance = titleBalance;
        this.balance = balance;
        this.balanceProgressbar = balanceProgressbar;
        this.serviceSwitcher = serviceSwitcher;
        this.earnButton = earnButton;
        this.historyButton = historyButton;
        this.payoutButton = payoutButton;
        this.bonusButton = bonusButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_account, null, false);
        return new FragmentAccountBinding((LinearLayout) root, root.findViewById(R.id.titleBalance),
                root.findViewById(R.id.balance), root.findViewById(R.id.balanceProgressbar),
                root.findViewById(R.id.serviceSwitcher), root.findViewById(R.id.earnButton),
                root.findViewById(R.id.historyButton), root.findViewById(R.id.payoutButton),
                root.findViewById(R.id.bonusButton));
    }
}
