package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telnera.core.ui.views.bonus_cards.NorsaRaBonusCollectionView;

/**
 * Views of the common dialog (layout view_dialog), in the order BaseDialogView hands them in.
 */
public final class BaseDialogBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final ImageView applyButton;
    @NonNull public final NorsaRaBonusCollectionView norsaRaCollection;
    @NonNull public final TextView norsaRaTextView;
    @NonNull public final TextView button;
    @NonNull public final ImageView coinImage;
    @NonNull public final ImageView discardButton;
    @NonNull public final ImageView icon;
    @NonNull public final TextView invitedByTextView;
    @NonNull public final LinearLayout promptLayout;
    @NonNull public final RatingBar rating;
    @NonNull public final TextView text;
    @NonNull public final TextView textWithCoin;
    @NonNull public final TextView title;

    public BaseDialogBinding(@NonNull View rootView, @NonNull ImageView applyButton,
            @NonNull NorsaRaBonusCollectionView norsaRaCollection, @NonNull TextView norsaRaTextView,
            @NonNull TextView button, @NonNull ImageView coinImage, @NonNull ImageView discardButton,
            @NonNull ImageView icon, @NonNull TextView invitedByTextView, @NonNull LinearLayout promptLayout,
            @NonNull RatingBar rating, @NonNull TextView text, @NonNull TextView textWithCoin, @NonNull TextView title) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.norsaRaCollection = norsaRaCollection;
        this.norsaRaTextView = norsaRaTextView;
        this.button = button;
        this.coinImage = coinImage;
        this.discardButton = discardButton;
        this.icon = icon;
        this.invitedByTextView = invitedByTextView;
        this.promptLayout = promptLayout;
        this.rating = rating;
        this.text = text;
        this.textWithCoin = textWithCoin;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
