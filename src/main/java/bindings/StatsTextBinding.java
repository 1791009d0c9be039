/*
 * Holds three TextViews (label, value and hint) under a caller-supplied root, and returns the root
 * from getRoot.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class StatsTextBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final TextView labelText;

    @NonNull public final TextView valueText;

    @NonNull public final TextView hintText;

    /**
     * All three text arguments are TextViews, so only their order (label, value, hint) decides
     * which field each one fills.
     */
    public StatsTextBinding(@NonNull View rootView, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
