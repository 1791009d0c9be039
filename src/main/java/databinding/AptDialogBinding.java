/* View binding for layout apt_dialog_view, written by hand in the style of generated bindings. */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;

public final class AptDialogBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final ImageButton closeButton;
    @NonNull public final FrameLayout contentView;

    public AptDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeButton, @NonNull FrameLayout contentView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AptDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.apt_dialog_view, null, false));
    }

    @NonNull
    public static AptDialogBinding bind(@NonNull View rootView) {
        return new AptDialogBinding((RelativeLayout) rootView,
                (ImageButton) rootView.findViewById(R.id.apt_close_button),
                (FrameLayout) rootView.findViewById(R.id.apt_content_view));
    }
}
