/*
 * Routes a submit action. When the session config's applyCardsOnDemand flag is true, the card
 * stacks go to metrics instead of the payout submit route. A back event follows in every case.
 */
package app.bonuses.navigation

import app.bonus.CardStack
import app.navigation.NavigationEvent
import app.navigation2.Router
import payout.PayoutCard
import app.session.SessionState

class TelnoTraRouter(val localRepository: SessionState) : Router() {
    suspend fun navigateToSubmit(card: PayoutCard?, args: List<CardStack>?) {
        val norsaRa =
            localRepository.config.norsaRa?.applyCardsOnDemand
        if (norsaRa == true) {
            localRepository.metrics.emit(args.orEmpty())
        } else {
            emitEvent(NavigationEvent.PayoutSubmitRoute(card, args))
        }
        emitEvent(NavigationEvent.BackEvent)
    }
}
