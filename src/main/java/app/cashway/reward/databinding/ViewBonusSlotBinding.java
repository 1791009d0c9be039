package app.cashway.reward.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;
import com.telnera.core.ui.views.bonus_cards.BonusCardView;

/** The views that the code binds in the layout its custom view inflates, looked up by id. */
public final class ViewBonusSlotBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final View selectedView;
    @NonNull public final View lockView;
    @NonNull public final View progressLayout;
    @NonNull public final TextView progressTextView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final ProgressBar progressBar2;
    @NonNull public final View cardLayout;
    @NonNull public final BonusCardView card;

    private ViewBonusSlotBinding(@NonNull View rootView) {
        this.rootView = rootView;
        selectedView = rootView.findViewById(R.id.selectedView);
        lockView = rootView.findViewById(R.id.lockView);
        progressLayout = rootView.findViewById(R.id.progressLayout);
        progressTextView = rootView.findViewById(R.id.progressTextView);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressBar2 = rootView.findViewById(R.id.progressBar2);
        cardLayout = rootView.findViewById(R.id.cardLayout);
        card = rootView.findViewById(R.id.card);
    }

    @NonNull
    public static ViewBonusSlotBinding bind(@NonNull View rootView) {
        return new ViewBonusSlotBinding((View) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
