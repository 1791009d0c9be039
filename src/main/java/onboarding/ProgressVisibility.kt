/*
 * Shows or hides the progress bar for each Boolean from the loading flow.
 */
package onboarding

import com.telnera.core.setVisible
import com.telnera.core.ui.views.Progressbar

internal class ProgressVisibility(private val progressbar: Progressbar) {

    suspend operator fun invoke(visible: Boolean) {
        progressbar.setVisible(visible)
    }
}
