/*
 * Switches between the start screen and invite code entry. A true value hides the start layout and
 * its click holder, and false shows them both again.
 */
package onboarding

import android.view.View
import com.telnera.core.showKeyboard
import databinding.FragmentOnboardingBinding

internal class InviteCodeVisibilityCollector(private val binding: FragmentOnboardingBinding) {

    suspend operator fun invoke(visible: Boolean) {
        binding.run {
            startLayout.visibility = if (visible) {
                View.GONE
            } else {
                View.VISIBLE
            }
            startClickHolder.visibility = if (visible) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The keyboard is requested only when visible is false, which is when the start views
            // are shown.
            if (visible.not()) {
                inviteCodeEditText.showKeyboard()
            }
        }
    }
}
