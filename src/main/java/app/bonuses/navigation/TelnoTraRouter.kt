package app.bonuses.navigation

import app.navigation.NavigationEvent
import app.navigation2.Router
import payout.PayoutCard
import app.session.SessionState

class TelnoTraRouter(val localRepository: SessionState) : Router() {
    suspend fun navigateToSubmit(card: PayoutCard?, args: ArrayList<Any>?) {
        val norsaRa =
            localRepository.getConfig().getBonusConfig()?.getApplyCardsOnDemand()
        // Only an explicit true sends args to metrics. False or missing config takes the submit
        // route, and Back is emitted either way.
        if (norsaRa == true) {
            localRepository.getMetrics().emit(args)
        } else {
            emitEvent(NavigationEvent.PayoutSubmitRoute(card, args))
        }
        emitEvent(NavigationEvent.BackEvent)
    }
}
