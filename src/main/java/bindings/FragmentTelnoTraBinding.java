package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;
import com.telnera.core.ui.views.ApplyBonusButton;
import com.telnera.core.ui.views.bonus_cards.ApplyBonusCalculationView;
import com.telnera.core.ui.views.bonus_cards.BonusSlotsView;
import com.telnera.core.ui.views.bonus_cards.NorsaRaSourceCollectionView;
import com.telnera.dialogs.UnusedBonusDialog;

/** The views of layout fragment_telno_tra that the code binds, looked up by id. */
public final class FragmentTelnoTraBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final TextView title;
    @NonNull public final ImageView navButton;
    @NonNull public final NorsaRaSourceCollectionView cardsView;
    @NonNull public final BonusSlotsView slotsView;
    @NonNull public final ApplyBonusButton button;
    @NonNull public final UnusedBonusDialog unusedBonusDialog;
    @NonNull public final ApplyBonusCalculationView balanceView;
    @NonNull public final ProgressBar bonusProgress;
    @NonNull public final View cardsTapCover;

    private FragmentTelnoTraBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        navButton = rootView.findViewById(R.id.navButton);
        cardsView = rootView.findViewById(R.id.cardsView);
        slotsView = rootView.findViewById(R.id.slotsView);
        button = rootView.findViewById(R.id.button);
        unusedBonusDialog = rootView.findViewById(R.id.unusedBonusDialog);
        balanceView = rootView.findViewById(R.id.balanceView);
        bonusProgress = rootView.findViewById(R.id.bonusProgress);
        cardsTapCover = rootView.findViewById(R.id.cardsTapCover);
    }

    @NonNull
    public static FragmentTelnoTraBinding bind(@NonNull View rootView) {
        return new FragmentTelnoTraBinding((FrameLayout) rootView);
    }

    @NonNull
    public static FragmentTelnoTraBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_telno_tra, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
