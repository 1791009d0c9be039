package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telnera.core.ui.views.Progressbar;
import com.telnera.core.ui.views.RedButton;
import com.telnera.dialogs.ConnectionErrorDialog;
import com.telnera.dialogs.TermsOfUsageDialog;

/**
 * Views of the onboarding screen (layout fragment_onboarding), built by
 * onboarding.OnboardingBindingInflater.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final ConnectionErrorDialog connectionErrorDialog;
    @NonNull public final TextView inviteCodeApplyButton;
    @NonNull public final ImageView inviteCodeBackButton;
    @NonNull public final EditText inviteCodeEditText;
    @NonNull public final TextView inviteCodeEnterButton;
    @NonNull public final TextView inviteCodeEnterHint;
    @NonNull public final TextView inviteCodeHint;
    @NonNull public final LinearLayout inviteCodeLayout;
    @NonNull public final Progressbar progressbar;
    @NonNull public final RedButton startButton;
    @NonNull public final FrameLayout startClickHolder;
    @NonNull public final LinearLayout startLayout;
    @NonNull public final TextView terms;
    @NonNull public final TermsOfUsageDialog termsDialog;
    @NonNull public final TextView title1;
    @NonNull public final TextView title2;

    public FragmentOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ConnectionErrorDialog connectionErrorDialog,
            @NonNull TextView inviteCodeApplyButton, @NonNull ImageView inviteCodeBackButton,
            @NonNull EditText inviteCodeEditText, @NonNull TextView inviteCodeEnterButton,
            @NonNull TextView inviteCodeEnterHint, @NonNull TextView inviteCodeHint,
            @NonNull LinearLayout inviteCodeLayout, @NonNull Progressbar progressbar, @NonNull RedButton startButton,
            @NonNull FrameLayout startClickHolder, @NonNull LinearLayout startLayout, @NonNull TextView terms,
            @NonNull TermsOfUsageDialog termsDialog, @NonNull TextView title1, @NonNull TextView title2) {
        this.rootView = rootView;
        this.connectionErrorDialog = connectionErrorDialog;
        this.inviteCodeApplyButton = inviteCodeApplyButton;
        this.inviteCodeBackButton = inviteCodeBackButton;
        this.inviteCodeEditText = inviteCodeEditText;
        this.inviteCodeEnterButton = inviteCodeEnterButton;
        this.inviteCodeEnterHint = inviteCodeEnterHint;
        this.inviteCodeHint = inviteCodeHint;
        this.inviteCodeLayout = inviteCodeLayout;
        this.progressbar = progressbar;
        this.startButton = startButton;
        this.startClickHolder = startClickHolder;
        this.startLayout = startLayout;
        this.terms = terms;
        this.termsDialog = termsDialog;
        this.title1 = title1;
        this.title2 = title2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
