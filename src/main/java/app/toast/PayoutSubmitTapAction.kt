/*
 * Lets a PayoutSubmitNorsaRaView's onClick be passed where a no-argument function is expected.
 */
package app.toast

import com.telnera.core.ui.views.PayoutSubmitNorsaRaView

class PayoutSubmitTapAction(val view: PayoutSubmitNorsaRaView) : () -> Unit {
    override fun invoke() {
        view.onClick()
    }
}
