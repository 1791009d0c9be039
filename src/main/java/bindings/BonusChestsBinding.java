/*
 * Holds the root, a row layout, one chest view and a footer row of a bonus chests layout, all
 * supplied by the caller; getRoot returns the root passed in.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telnera.core.ui.views.bonus_chests.BonusChestView;
import androidx.viewbinding.ViewBinding;

public final class BonusChestsBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final LinearLayout rowLayout;

    @NonNull public final BonusChestView chestView;

    @NonNull public final LinearLayout footerRow;

    /**
     * The chest stored as chestView is the third of the five BonusChestView arguments, so callers
     * must keep it in that position.
     */
    public BonusChestsBinding(@NonNull View rootView, @NonNull LinearLayout rowLayout,
            @NonNull BonusChestView leftChest, @NonNull BonusChestView middleChest,
            @NonNull BonusChestView chestView, @NonNull BonusChestView rightChest,
            @NonNull BonusChestView extraChest, @NonNull LinearLayout footerRow) {
        this.rootView = rootView;
        this.rowLayout = rowLayout;
        this.chestView = chestView;
        this.footerRow = footerRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
