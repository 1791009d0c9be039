/*
 * Pairs a root view with one icon ImageView supplied by the caller; getRoot returns that root so
 * the holder can be placed in a parent.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class IconBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final ImageView iconImage;

    public IconBinding(@NonNull View rootView, @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
