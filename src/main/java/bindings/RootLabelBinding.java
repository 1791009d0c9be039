/*
 * Holds a label row whose root is a RootContainerView, together with a divider and a label text.
 * rootView is declared as View, so getRoot returns the container widened to View.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import wd.RootContainerView;
import androidx.viewbinding.ViewBinding;

public final class RootLabelBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final View dividerView;

    @NonNull public final TextView labelText;

    public RootLabelBinding(@NonNull RootContainerView rootView, @NonNull View dividerView,
            @NonNull ImageView iconImage, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
