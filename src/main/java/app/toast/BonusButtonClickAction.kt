/*
 * Exposes a BonusButton's onClick as a plain no-argument function object.
 */
package app.toast

import com.telnera.core.ui.views.BonusButton

class BonusButtonClickAction(val button: BonusButton) : () -> Unit {
    override fun invoke() {
        button.onClick()
    }
}
