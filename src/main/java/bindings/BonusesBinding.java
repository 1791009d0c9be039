package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cashway.reward.R;
import com.telnera.core.ui.views.NorsaRaInfoDialog;
import com.telnera.core.ui.views.Progressbar;
import com.telnera.core.ui.views.bonus_cards.NorsaRaBonusCollectionView;
import com.telnera.core.ui.views.bonus_chests.BonusChestDialog;
import com.telnera.dialogs.SaveChangesDialog;

/**
 * Views of the bonus-cards screen (layout fragment_bonuses): the header, the card grid, the pending
 * merges bar, the video button, the progress bar and the three dialogs.
 */
public final class BonusesBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final TextView navButton;
    @NonNull public final TextView title;
    @NonNull public final TextView infoButton;
    @NonNull public final NorsaRaBonusCollectionView cardsCollection;
    @NonNull public final LinearLayout saveChangesLayout;
    @NonNull public final TextView saveChangesTextView;
    @NonNull public final TextView discardChangesButton;
    @NonNull public final TextView saveChangesButton;
    @NonNull public final FrameLayout videoButtonLayout;
    @NonNull public final LinearLayout videoButton;
    @NonNull public final TextView videoButtonText;
    @NonNull public final Progressbar progressbar;
    @NonNull public final SaveChangesDialog saveChangesDialog;
    @NonNull public final BonusChestDialog chestsDialog;
    @NonNull public final NorsaRaInfoDialog infoDialog;

    private BonusesBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        navButton = find(rootView, R.id.navButton);
        title = find(rootView, R.id.title);
        infoButton = find(rootView, R.id.infoButton);
        cardsCollection = find(rootView, R.id.cardsCollection);
        saveChangesLayout = find(rootView, R.id.saveChangesLayout);
        saveChangesTextView = find(rootView, R.id.saveChangesTextView);
        discardChangesButton = find(rootView, R.id.discardChangesButton);
        saveChangesButton = find(rootView, R.id.saveChangesButton);
        videoButtonLayout = find(rootView, R.id.videoButtonLayout);
        videoButton = find(rootView, R.id.videoButton);
        videoButtonText = find(rootView, R.id.videoButtonText);
        progressbar = find(rootView, R.id.progressbar);
        saveChangesDialog = find(rootView, R.id.saveChangesDialog);
        chestsDialog = find(rootView, R.id.chestsDialog);
        infoDialog = find(rootView, R.id.infoDialog);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BonusesBinding inflate(@NonNull LayoutInflater inflater) {
        return new BonusesBinding((FrameLayout) inflater.inflate(R.layout.fragment_bonuses, null, false));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
