/*
 * Wraps a BonusChestDialog as a suspend callback that passes each received chest list to setup.
 */
package bonuses

import com.telnera.core.ui.views.bonus_chests.BonusChestDialog

internal class BonusChestSetup(
    private val view: BonusChestDialog
) : suspend (List<String>) -> Unit {
    override suspend fun invoke(chests: List<String>) {
        view.setup(chests)
    }
}
