/*
 * Adapts an ApplyBonusButton to a plain () -> Unit by forwarding each invocation to onClick.
 */
package app.toast

import com.telnera.core.ui.views.ApplyBonusButton

class ApplyBonusTapAction(val button: ApplyBonusButton) : () -> Unit {
    override fun invoke() {
        button.onClick()
    }
}
