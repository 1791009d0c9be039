/*
 * Bundles the views of a bonus collection screen: left, right and bottom frames, a title and two
 * further texts, two bonus cards, a NorsaRa card collection and a bonus chest collection. The
 * caller locates every view and passes it in. The binding only stores them and returns the root
 * from getRoot, so it can be built only once the layout has been inflated.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnera.core.ui.views.bonus_cards.BonusCardView;
import com.telnera.core.ui.views.bonus_cards.NorsaRaBonusCollectionView;
import com.telnera.core.ui.views.bonus_chests.BonusChestCollectionView;
import androidx.viewbinding.ViewBinding;

public final class BonusCollectionBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final FrameLayout leftFrame;

    @NonNull public final TextView titleText;

    @NonNull public final FrameLayout rightFrame;

    @NonNull public final BonusCardView cardOne;

    @NonNull public final BonusCardView cardTwo;

    @NonNull public final NorsaRaBonusCollectionView norsaRaCollection;

    @NonNull public final BonusChestCollectionView bonusChestsCollection;

    @NonNull public final TextView firstText;

    @NonNull public final TextView secondText;

    @NonNull public final FrameLayout bottomFrame;

    /**
     * There are eleven positional parameters with repeated types: three FrameLayouts, three
     * TextViews and two BonusCardViews. The compiler cannot catch a swap within one type, so the
     * argument order must follow the field list.
     */
    public BonusCollectionBinding(@NonNull View rootView, @NonNull FrameLayout leftFrame,
            @NonNull TextView titleText, @NonNull FrameLayout rightFrame,
            @NonNull BonusCardView cardOne, @NonNull BonusCardView cardTwo,
            @NonNull NorsaRaBonusCollectionView norsaRaCollection,
            @NonNull BonusChestCollectionView bonusChestsCollection, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull FrameLayout bottomFrame) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
        this.titleText = titleText;
        this.rightFrame = rightFrame;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.norsaRaCollection = norsaRaCollection;
        this.bonusChestsCollection = bonusChestsCollection;
        this.firstText = firstText;
        this.secondText = secondText;
        this.bottomFrame = bottomFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
