/*
 * Suspend callback that maps a Boolean to the shown or hidden state of one Progressbar.
 */
package bonuses

import com.telnera.core.setVisible
import com.telnera.core.ui.views.Progressbar

internal class ProgressbarVisibilityFunction(
    private val view: Progressbar
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        view.setVisible(visible)
    }
}
