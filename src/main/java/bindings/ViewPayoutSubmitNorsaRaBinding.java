package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telnera.core.ui.views.bonus_cards.bonus_string.BonusStringView;

/** The views of view_payout_submit_bonus_cards, looked up by PayoutSubmitNorsaRaView. */
public final class ViewPayoutSubmitNorsaRaBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final TextView applyButton;
    @NonNull public final BonusStringView bonusStringView1;
    @NonNull public final BonusStringView bonusStringView2;
    @NonNull public final BonusStringView bonusStringView3;
    @NonNull public final LinearLayout editButton;
    @NonNull public final TextView editTextView;
    @NonNull public final LinearLayout emptyLayout;
    @NonNull public final TextView noCardsTitleTextView;
    @NonNull public final LinearLayout stringsLayout;

    public ViewPayoutSubmitNorsaRaBinding(@NonNull View rootView, @NonNull TextView applyButton,
            @NonNull BonusStringView bonusStringView1, @NonNull BonusStringView bonusStringView2,
            @NonNull BonusStringView bonusStringView3, @NonNull LinearLayout editButton,
            @NonNull TextView editTextView, @NonNull LinearLayout emptyLayout,
            @NonNull TextView noCardsTitleTextView, @NonNull LinearLayout stringsLayout) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.bonusStringView1 = bonusStringView1;
        this.bonusStringView2 = bonusStringView2;
        this.bonusStringView3 = bonusStringView3;
        this.editButton = editButton;
        this.editTextView = editTextView;
        this.emptyLayout = emptyLayout;
        this.noCardsTitleTextView = noCardsTitleTextView;
        this.stringsLayout = stringsLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
