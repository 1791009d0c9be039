/*
 * Shows or hides the connection error dialog for each Boolean the fragment's observer passes in.
 */
package onboarding

import com.telnera.core.setVisible
import com.telnera.dialogs.ConnectionErrorDialog

internal class ConnectionErrorVisibility(private val dialog: ConnectionErrorDialog) {

    suspend operator fun invoke(visible: Boolean) {
        dialog.setVisible(visible)
    }
}
