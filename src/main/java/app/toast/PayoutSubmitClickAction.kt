/*
 * Forwards each invocation to the PayoutSubmitNorsaRaView's onClick as a () -> Unit.
 */
package app.toast

import com.telnera.core.ui.views.PayoutSubmitNorsaRaView

class PayoutSubmitClickAction(val view: PayoutSubmitNorsaRaView) : () -> Unit {
    override fun invoke() {
        view.onClick()
    }
}
