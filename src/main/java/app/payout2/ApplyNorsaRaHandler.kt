package app.payout2

import com.telnera.core.launch

class ApplyNorsaRaHandler(private val receiver: PayoutSubmitViewModel) : Function0<Unit> {
    override fun invoke() {
        // Every click launches a new ApplyNorsaRaClickAction on the view model.
        receiver.launch(block = ApplyNorsaRaClickAction(receiver, null))
    }
}
