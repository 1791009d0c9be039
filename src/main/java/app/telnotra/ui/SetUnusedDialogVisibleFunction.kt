/*
 * Collector callback that shows or hides the unused-bonus dialog to match each emitted flag.
 */
package app.telnotra.ui

import com.telnera.core.setVisible
import com.telnera.dialogs.UnusedBonusDialog

class SetUnusedDialogVisibleFunction(private val dialog: UnusedBonusDialog) : suspend (Boolean) -> Unit {
    override suspend fun invoke(z: Boolean) {
        dialog.setVisible(z)
    }
}
