/*
 * Wraps one progress row: a ProgressTextView, a ProgressBarWithListener and a label under a root.
 * bind looks these up inside a root that has already been inflated, so the row's layout must be
 * present before the binding is made.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnera.core.ui.views.ProgressTextView;
import com.telnera.core.ui.views.progressbar_listener.ProgressBarWithListener;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;

public final class ProgressRowBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final ProgressTextView progressTextView;

    @NonNull public final ProgressBarWithListener progressBar;

    @NonNull public final TextView labelText;

    public ProgressRowBinding(@NonNull View rootView,
            @NonNull ProgressTextView progressTextView,
            @NonNull ProgressBarWithListener progressBar, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.progressTextView = progressTextView;
        this.progressBar = progressBar;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The row's views under root (layout view_balance_progressbar). */
    @NonNull
    public static ProgressRowBinding bind(@NonNull View root) {
        // The root itself becomes rootView. Each id is searched in root and its descendants, and a
        // missing id yields null in a field marked @NonNull.
        return new ProgressRowBinding(root, root.findViewById(R.id.progressTextView),
                root.findViewById(R.id.progressBar), root.findViewById(R.id.labelText));
    }

}
