/*
 * Keeps the root, a divider, a content row and its label for one row layout, as passed by the
 * caller, and exposes the root through getRoot.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DividerRowBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final View dividerView;

    @NonNull public final LinearLayout contentRow;

    @NonNull public final TextView labelText;

    public DividerRowBinding(@NonNull View rootView, @NonNull View dividerView,
            @NonNull LinearLayout contentRow, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.contentRow = contentRow;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
