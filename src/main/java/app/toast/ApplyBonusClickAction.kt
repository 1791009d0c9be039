/*
 * Wraps an ApplyBonusButton as a no-argument function that triggers its onClick.
 */
package app.toast

import com.telnera.core.ui.views.ApplyBonusButton

class ApplyBonusClickAction(val button: ApplyBonusButton) : () -> Unit {
    override fun invoke() {
        button.onClick()
    }
}
