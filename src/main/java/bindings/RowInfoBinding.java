/*
 * Binds a row made of a title, a strings layout, and coins and USD texts. bind looks these up
 * inside a root that already holds the layout, reusing an existing tree instead of inflating one.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

public final class RowInfoBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final TextView titleTextView;

    @NonNull public final LinearLayout stringsLayout;

    @NonNull public final TextView coinsTextView;

    @NonNull public final TextView usdTextView;

    /**
     * The parameter names (titleText, contentRow, labelText, valueText) differ from the fields,
     * which follow the layout ids. Position links them, so labelText becomes coinsTextView and
     * valueText becomes usdTextView.
     */
    public RowInfoBinding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull LinearLayout contentRow, @NonNull TextView labelText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.titleTextView = titleText;
        this.stringsLayout = contentRow;
        this.coinsTextView = labelText;
        this.usdTextView = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The views of view_apply_bonus_calculation inside [rootView]. */
    @NonNull
    public static RowInfoBinding bind(@NonNull View rootView) {
        return new RowInfoBinding(rootView, rootView.findViewById(R.id.titleTextView),
                rootView.findViewById(R.id.stringsLayout), rootView.findViewById(R.id.coinsTextView),
                rootView.findViewById(R.id.usdTextView));
    }

}
