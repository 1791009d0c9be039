/*
 * Wraps a root view and its single label TextView, both supplied by the caller; getRoot returns
 * the root so it can be attached to a parent.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final TextView labelText;

    public LabelBinding(@NonNull View rootView, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
