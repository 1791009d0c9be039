/*
 * Final onboarding page: it inflates its layout, finds the title and body views and, outside the
 * editor preview, sets both from the referral text.
 */
package referral.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.cashway.reward.R
import com.telnera.core.ui.views.ColorLinesTextView

class LastOnboardingView constructor(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The supplier is the lazy initializer, so the repository is read once, on first access.
     */
    private val lazyText = lazy(LastTextSupplier(context))

    private val text get() = lazyText.value

    init {
        LayoutInflater.from(context).inflate(R.layout.view_referral_onboarding_last, this)
        val bodyTextView = findViewOrThrow<TextView>(R.id.bodyTextView)
        val titleTextView = findViewOrThrow<ColorLinesTextView>(R.id.titleTextView)

        if (!isInEditMode) {
            titleTextView.text = text.onboardingLastTitle
            bodyTextView.text = text.onboardingLastText
        }
    }
}
