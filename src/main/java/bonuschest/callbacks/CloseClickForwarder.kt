/*
 * Zero-argument callback that routes a close click to the dialog's onCloseClick.
 */
package bonuschest.callbacks

import com.telnera.core.ui.views.bonus_chests.BonusChestDialog

internal class CloseClickForwarder(private val dialog: BonusChestDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.onCloseClick()
    }
}
