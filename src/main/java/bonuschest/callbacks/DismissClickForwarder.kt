/*
 * Dismiss callback that calls the same onCloseClick as CloseClickForwarder.
 */
package bonuschest.callbacks

import com.telnera.core.ui.views.bonus_chests.BonusChestDialog

internal class DismissClickForwarder(private val dialog: BonusChestDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.onCloseClick()
    }
}
