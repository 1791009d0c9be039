/*
 * On each invoke, fetches the referral text from the context's component repository;
 * LastOnboardingView wraps it in lazy.
 */
package referral.views

import android.content.Context
import app.text.TextReferral
import injection.requireComponent

class LastTextSupplier(private val context: Context) : () -> TextReferral {

    override fun invoke(): TextReferral {
        return context.requireComponent().getLocalRepository().text.referral
    }
}
