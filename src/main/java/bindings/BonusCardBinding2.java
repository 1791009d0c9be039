/*
 * Holds direct references to the views of a bonus card: the card view, its frame and image, two
 * circular progress indicators, a badge frame, a title and a divider. Nothing in this class
 * inflates or looks up views. A caller must find each view in the tree and pass it to the
 * constructor, and getRoot then hands the root back to the ViewBinding user.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telnera.core.ui.views.bonus_cards.BonusCardView;
import androidx.viewbinding.ViewBinding;

public final class BonusCardBinding2 implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final BonusCardView cardView;

    @NonNull public final FrameLayout cardFrame;

    @NonNull public final ImageView cardImage;

    @NonNull public final CircularProgressIndicator outerProgress;

    @NonNull public final CircularProgressIndicator innerProgress;

    @NonNull public final FrameLayout badgeFrame;

    @NonNull public final TextView titleText;

    @NonNull public final View dividerView;

    /**
     * Arguments are matched by position only. outerProgress and innerProgress share one type, so
     * swapping them still compiles and binds each field to the other indicator.
     */
    public BonusCardBinding2(@NonNull View rootView, @NonNull BonusCardView cardView,
            @NonNull FrameLayout cardFrame, @NonNull ImageView cardImage,
            @NonNull CircularProgressIndicator outerProgress,
            @NonNull CircularProgressIndicator innerProgress, @NonNull FrameLayout badgeFrame,
            @NonNull TextView titleText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cardFrame = cardFrame;
        this.cardImage = cardImage;
        this.outerProgress = outerProgress;
        this.innerProgress = innerProgress;
        this.badgeFrame = badgeFrame;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
