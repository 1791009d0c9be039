package bd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

/**
 * Views of the terms-of-use dialog (layout dialog_terms_of_usage): the terms text and the accept
 * and reject buttons.
 */
public final class TermsOfUsageBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final TextView text;
    @NonNull public final TextView acceptButton;
    @NonNull public final TextView rejectButton;

    public TermsOfUsageBinding(@NonNull View rootView, @NonNull TextView text, @NonNull TextView acceptButton,
            @NonNull TextView rejectButton) {
        this.rootView = rootView;
        this.text = text;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the dialog's content into [parent]. */
    @NonNull
    public static TermsOfUsageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_terms_of_usage, parent, true);
        return new TermsOfUsageBinding(root, root.findViewById(R.id.termsText), root.findViewById(R.id.acceptButton),
                root.findViewById(R.id.rejectButton));
    }
}
