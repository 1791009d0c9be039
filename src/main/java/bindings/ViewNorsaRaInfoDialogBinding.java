package bindings;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

/**
 * Views of the bonus-cards info dialog (layout view_bonus_cards_info_dialog): the scrolling title,
 * the three step headers and the close button.
 */
public final class ViewNorsaRaInfoDialogBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final ScrollView scrollView;
    @NonNull public final TextView titleTextView;
    @NonNull public final TextView step1TitleTextView;
    @NonNull public final TextView step2TitleTextView;
    @NonNull public final TextView step3TitleTextView;
    @NonNull public final TextView button;

    private ViewNorsaRaInfoDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
        scrollView = rootView.findViewById(R.id.scrollView);
        titleTextView = rootView.findViewById(R.id.titleTextView);
        step1TitleTextView = rootView.findViewById(R.id.step1TitleTextView);
        step2TitleTextView = rootView.findViewById(R.id.step2TitleTextView);
        step3TitleTextView = rootView.findViewById(R.id.step3TitleTextView);
        button = rootView.findViewById(R.id.button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNorsaRaInfoDialogBinding bind(@NonNull View rootView) {
        return new ViewNorsaRaInfoDialogBinding(rootView);
    }
}
