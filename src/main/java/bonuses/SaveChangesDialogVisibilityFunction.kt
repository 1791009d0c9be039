/*
 * Suspend callback that maps a Boolean to the visibility of a SaveChangesDialog through
 * setVisible.
 */
package bonuses

import com.telnera.core.setVisible
import com.telnera.dialogs.SaveChangesDialog

internal class SaveChangesDialogVisibilityFunction(
    private val view: SaveChangesDialog
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        view.setVisible(visible)
    }
}
