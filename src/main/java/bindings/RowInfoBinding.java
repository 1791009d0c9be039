package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import v1.RootBinding;

/**
 * Holds a title, a content row and a value text under one root view. The fields are final.
 */
public final class RowInfoBinding implements RootBinding {
    @NonNull public final View rootView;

    @NonNull public final TextView titleText;

    @NonNull public final LinearLayout contentRow;

    @NonNull public final TextView valueText;

    public RowInfoBinding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull LinearLayout contentRow, @NonNull TextView labelText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentRow = contentRow;
        this.valueText = valueText;
    }

    /**
     * Returns the root view passed to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
