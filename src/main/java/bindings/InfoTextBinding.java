/*
 * Holds three TextViews (title, subtitle and value) under a caller-supplied root, so code can set
 * the texts later through these final fields.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class InfoTextBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final TextView titleText;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView valueText;

    /**
     * All three text parameters share the TextView type, so only their position decides which
     * field each one fills.
     */
    public InfoTextBinding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
