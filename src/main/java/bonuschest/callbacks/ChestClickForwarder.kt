package bonuschest.callbacks

import com.telnera.core.ui.views.bonus_chests.BonusChestDialog

/**
 * Adapts the dialog's chest-click handler to a Function1 that takes the chest index.
 */
internal class ChestClickForwarder(private val dialog: BonusChestDialog) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        dialog.onChestClick(index)
    }
}
