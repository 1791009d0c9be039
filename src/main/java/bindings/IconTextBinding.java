/*
 * Keeps a root view with an icon and a label text, both found by the caller before construction;
 * getRoot returns the root unchanged.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final ImageView iconImage;

    @NonNull public final TextView labelText;

    /**
     * The root may be any View; nothing here requires iconImage or labelText to be its
     * descendants.
     */
    public IconTextBinding(@NonNull View rootView, @NonNull ImageView iconImage,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
