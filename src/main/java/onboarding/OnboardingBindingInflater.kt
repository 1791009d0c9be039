/*
 * Builds the onboarding screen's view binding by hand from a LayoutInflater. It inflates the
 * fragment layout without a parent, looks up each view the binding needs, and fails at once with
 * the resource name when one is absent. The object serves as the binding factory passed to the
 * fragment's base class constructor, so any layout change must keep these IDs and view types in
 * step.
 */
package onboarding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.cashway.reward.R
import com.telnera.core.ui.views.Progressbar
import com.telnera.core.ui.views.RedButton
import com.telnera.dialogs.ConnectionErrorDialog
import com.telnera.dialogs.TermsOfUsageDialog
import databinding.FragmentOnboardingBinding

object OnboardingBindingInflater : (LayoutInflater) -> FragmentOnboardingBinding {

    override fun invoke(inflater: LayoutInflater): FragmentOnboardingBinding {
        // With a null parent the root is returned unattached, and its XML layout_ attributes are
        // not turned into LayoutParams.
        val root = inflater.inflate(R.layout.fragment_onboarding, null, false)

        // Finds a view the layout must contain; a missing one fails with its resource name.
        fun <T : View> requiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // Lookups run in this fixed order, so the first missing view is the one reported.
        val connectionErrorDialog = requiredView<ConnectionErrorDialog>(R.id.connectionErrorDialog)
        val inviteCodeApplyButton = requiredView<TextView>(R.id.inviteCodeApplyButton)
        val inviteCodeBackButton = requiredView<ImageView>(R.id.inviteCodeBackButton)
        val inviteCodeEditText = requiredView<EditText>(R.id.inviteCodeEditText)
        val inviteCodeEnterButton = requiredView<TextView>(R.id.inviteCodeEnterButton)
        val inviteCodeEnterHint = requiredView<TextView>(R.id.inviteCodeEnterHint)
        // This view is looked up only to check that it exists, because the binding constructor
        // takes no parameter for it; topImageView below is the same.
        requiredView<LinearLayout>(R.id.inviteCodeEnterLayout)
        val inviteCodeHint = requiredView<TextView>(R.id.inviteCodeHint)
        val inviteCodeLayout = requiredView<LinearLayout>(R.id.inviteCodeLayout)
        val progressbar = requiredView<Progressbar>(R.id.progressbar)
        val startButton = requiredView<RedButton>(R.id.startButton)
        val startClickHolder = requiredView<FrameLayout>(R.id.startClickHolder)
        val startLayout = requiredView<LinearLayout>(R.id.startLayout)
        val terms = requiredView<TextView>(R.id.terms)
        val termsDialog = requiredView<TermsOfUsageDialog>(R.id.termsDialog)
        val title1 = requiredView<TextView>(R.id.title_1)
        val title2 = requiredView<TextView>(R.id.title_2)
        requiredView<ImageView>(R.id.topImageView)

        // The arguments are positional, so their order must match the binding constructor. The
        // root cast throws ClassCastException if the layout's top view is not a FrameLayout.
        return FragmentOnboardingBinding(
            root as FrameLayout,
            connectionErrorDialog,
            inviteCodeApplyButton,
            inviteCodeBackButton,
            inviteCodeEditText,
            inviteCodeEnterButton,
            inviteCodeEnterHint,
            inviteCodeHint,
            inviteCodeLayout,
            progressbar,
            startButton,
            startClickHolder,
            startLayout,
            terms,
            termsDialog,
            title1,
            title2
        )
    }
}
