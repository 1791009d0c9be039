/*
 * Each invoke looks up the referral text from the local repository of the context's component;
 * OnboardingFirstView wraps it in lazy.
 */
package referral.views

import android.content.Context
import app.text.TextReferral
import injection.requireComponent

class ContextTextSupplier(private val context: Context) : () -> TextReferral {

    override fun invoke(): TextReferral {
        return context.requireComponent().getLocalRepository().text.referral
    }
}
