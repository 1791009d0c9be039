/*
 * Click callback that launches a fresh SendClickAction on the view model each time it is invoked.
 */
package app.payout2

import com.telnera.core.launch

class SendClickHandler(private val receiver: PayoutSubmitViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.launch(block = SendClickAction(receiver, null))
    }
}
