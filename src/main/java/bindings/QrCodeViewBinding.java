package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

/**
 * Holds the QR code view's image, inflated into the view itself.
 */
public final class QrCodeViewBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final ImageView imageView;

    public QrCodeViewBinding(@NonNull View rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates the merge layout into [parent], which becomes the root. */
    @NonNull
    public static QrCodeViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.view_qr_code, parent);
        return new QrCodeViewBinding(parent, parent.findViewById(R.id.imageView));
    }

}
