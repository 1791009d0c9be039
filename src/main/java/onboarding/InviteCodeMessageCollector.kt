/*
 * Fills the wrong invite code message with each emitted code and shows it to the user, with a
 * toast.
 */
package onboarding

import com.telnera.core.showMessage

internal class InviteCodeMessageCollector(private val fragment: OnboardingFragment) {

    suspend operator fun invoke(code: String) {
        val message = java.lang.String.format(fragment.getStrings().wrongInviteCodeMessage, code)
        fragment.showMessage(message, showToast = true)
    }
}
