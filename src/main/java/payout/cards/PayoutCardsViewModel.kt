/*
 * Handles card taps on the payout screen. It rejects cards that are unavailable or, when needed,
 * that cost more coins than the balance holds. Accepted taps become routes sent through the
 * router, which also serves as the base events. Each refusal is emitted as a PayoutRequestMessage
 * on a shared flow that the fragment collects.
 */
package payout.cards

import com.telnera.core.launch
import interactors.PayoutCardsInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.navigation2.Router
import payout.PayoutCard
import providers.PayoutCardsRouter
import app.navigation.NavigationEvent as Route
import viewmodel.BaseViewModel

class PayoutCardsViewModel(
    val interactor: PayoutCardsInteractor,
    private val router: PayoutCardsRouter
) : BaseViewModel() {

    val text = interactor.text
    val balance = interactor.balance
    val cards = interactor.cards

    override val events: Router
        get() = router

    /**
     * The flow has no replay, so a message emitted while nothing is collecting is dropped.
     */
    private val events2 = MutableSharedFlow<PayoutRequestMessage>()
    val eventStream = events2.asSharedFlow()

    fun onCardClick(
        card: PayoutCard
    ) { launch {
        if (isCardAvailable(card).not()) return@launch

        // Coins are checked only when the payout flow is disabled. When it is enabled, skipping
        // bonuses goes straight to submission with an empty list; otherwise the tap goes to
        // TelnoTraRoute with null.
        if (interactor.isPayoutFlowEnabled()) {
            if (interactor.isSkipBonuses().not()) {
                router.emitEvent(Route.TelnoTraRoute(card, null))
            } else {
                router.emitEvent(Route.PayoutSubmitRoute(card, emptyList()))
            }
        } else {
            if (isEnoughCoins(card)) {
                router.emitEvent(Route.PayoutSubmitRoute(card, emptyList()))
            }
        }
    }
    }

    private suspend fun isEnoughCoins(card: PayoutCard): Boolean {
        // Equal counts pass: a balance of 80 with an 80-coin card returns true, while a balance of
        // 50 emits the not-enough message.
        if (balance.value >= card.coins) return true
        events2.emit(PayoutRequestMessage.PlainMessage)
        return false
    }

    private suspend fun isCardAvailable(card: PayoutCard): Boolean {
        if (card.unavailableTill == null) return true
        events2.emit(PayoutRequestMessage.FormattedMessage(card.unavailableTill!!))
        return false
    }
}
