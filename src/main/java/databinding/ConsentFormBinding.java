/* View binding for layout apt_consent_form_view, written by hand in the style of generated bindings. */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;

public final class ConsentFormBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView consentText;
    @NonNull public final Button acceptButton;
    @NonNull public final Button rejectButton;

    public ConsentFormBinding(@NonNull LinearLayout rootView, @NonNull TextView consentText, @NonNull Button acceptButton, @NonNull Button rejectButton) {
        this.rootView = rootView;
        this.consentText = consentText;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConsentFormBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.apt_consent_form_view, null, false));
    }

    @NonNull
    public static ConsentFormBinding bind(@NonNull View rootView) {
        return new ConsentFormBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.apt_consent_text),
                (Button) rootView.findViewById(R.id.apt_accept_button),
                (Button) rootView.findViewById(R.id.apt_reject_button));
    }
}
