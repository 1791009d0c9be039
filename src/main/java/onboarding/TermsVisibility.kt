/*
 * Shows or hides the terms of usage dialog for each Boolean from the idle flow.
 */
package onboarding

import com.telnera.core.setVisible
import com.telnera.dialogs.TermsOfUsageDialog

internal class TermsVisibility(private val dialog: TermsOfUsageDialog) {

    suspend operator fun invoke(visible: Boolean) {
        dialog.setVisible(visible)
    }
}
