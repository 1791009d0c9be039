/*
 * Suspend callback that turns a Boolean into the visibility of one LinearLayout through
 * setVisible.
 */
package bonuses

import android.widget.LinearLayout
import com.telnera.core.setVisible

internal class LinearLayoutVisibilityFunction(
    private val view: LinearLayout
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        view.setVisible(visible)
    }
}
