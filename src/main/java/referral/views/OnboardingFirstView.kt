/*
 * First onboarding page: it inflates its layout, finds its two title views and, outside the editor
 * preview, fills them from the referral text.
 */
package referral.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.cashway.reward.R
import com.telnera.core.ui.views.ColorLinesTextView

class OnboardingFirstView constructor(context: Context) : FrameLayout(context, null, 0) {

    /**
     * ContextTextSupplier runs at most once, on the first read of text, which happens only outside
     * the editor preview.
     */
    private val lazyText = lazy(ContextTextSupplier(context))

    private val text get() = lazyText.value

    init {
        LayoutInflater.from(context).inflate(R.layout.view_referral_onboarding_first, this)
        val titleTextView1 = findViewOrThrow<ColorLinesTextView>(R.id.titleTextView1)
        val titleTextView2 = findViewOrThrow<TextView>(R.id.titleTextView2)

        if (!isInEditMode) {
            titleTextView1.text = text.onboardingFirstTitle1
            titleTextView2.text = text.onboardingFirstTitle2
        }
    }
}
