/*
 * Click callback that launches a fresh BackButtonClickAction on the view model each time it is
 * invoked.
 */
package app.payout2

import com.telnera.core.launch

class BackClickHandler(private val receiver: PayoutSubmitViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.launch(block = BackButtonClickAction(receiver, null))
    }
}
