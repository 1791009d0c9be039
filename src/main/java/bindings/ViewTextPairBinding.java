/*
 * Adds a primary text and a secondary text to a caller's ViewGroup and binds them. The parent
 * passed in is kept as the root that getRoot returns.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

public final class ViewTextPairBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final TextView primaryText;

    @NonNull public final TextView secondaryText;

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

    /** Inflates the pair's merge layout into [parent], which becomes the root. */
    @NonNull
    public static ViewTextPairBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, this inflate overload attaches the inflated views to parent, as
        // a merge root requires. The value it returns is the parent itself, so it is not kept.
        inflater.inflate(R.layout.view_text_pair, parent);
        // The lookups search the whole parent, so if parent already holds views with these ids,
        // the first match in its tree is the one bound.
        return new ViewTextPairBinding(parent, parent.findViewById(R.id.primaryText),
                parent.findViewById(R.id.secondaryText));
    }

}
