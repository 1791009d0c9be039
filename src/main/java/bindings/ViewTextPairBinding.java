package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import v1.RootBinding;

/**
 * Holds a root view and two text views, each set once.
 */
public final class ViewTextPairBinding implements RootBinding {
    @NonNull public final View rootView;

    @NonNull public final TextView primaryText;

    @NonNull public final TextView secondaryText;

    /**
     * Both texts are TextView, so swapping them compiles unnoticed.
     */
    public ViewTextPairBinding(@NonNull View rootView, @NonNull TextView primaryText,
            @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
