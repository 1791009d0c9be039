/*
 * Suspend callback that shows or removes the chests dialog, and keeps the cards collection in
 * silent mode exactly while the dialog is shown.
 */
package bonuses

import android.view.View
import bindings.BonusesBinding

internal class ChestsDialogVisibilityCoroutine(
    private val binding: BonusesBinding
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        binding.chestsDialog.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cardsCollection.silentModeEnabled = visible
    }
}
