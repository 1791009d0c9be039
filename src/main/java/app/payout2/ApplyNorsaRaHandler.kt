package app.payout2

import com.telnera.core.launchAction

class ApplyNorsaRaHandler(private val receiver: PayoutSubmitViewModel) : Function0<Unit> {
    override fun invoke() {
        // Every click launches a new ApplyNorsaRaClickAction on the view model.
        receiver.launchAction(action = ApplyNorsaRaClickAction(receiver, null))
    }
}
