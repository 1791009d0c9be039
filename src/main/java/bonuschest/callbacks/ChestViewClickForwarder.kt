/*
 * Zero-argument callback that forwards a click to the given chest view.
 */
package bonuschest.callbacks

import com.telnera.core.ui.views.bonus_chests.BonusChestView

internal class ChestViewClickForwarder(private val view: BonusChestView) : Function0<Unit> {
    override fun invoke() {
        view.onClick()
    }
}
