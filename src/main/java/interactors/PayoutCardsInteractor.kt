package interactors

import app.session.SessionState
import app.text.TextPayoutRequest
import app.user.AppConfig as UserStatus
import kotlinx.coroutines.flow.StateFlow
import payout.PayoutCard

/** What the payout cards screen reads: the config's cards, the balance, its texts and the flow a card click takes. */
class PayoutCardsInteractor(private val localRepository: SessionState) {
    val text: TextPayoutRequest get() = localRepository.text.payoutRequest
    val balance: StateFlow<Long> get() = localRepository.openFlow
    val cards: List<PayoutCard> get() = localRepository.config.payoutCards.cards

    /** Bonus cards are open to the user, so a card first goes to applying them. */
    fun isPayoutFlowEnabled(): Boolean = localRepository.closeFlow.value

    /** Bonus cards are applied on demand from the submit screen, so applying them first is skipped. */
    fun isSkipBonuses(): Boolean = localRepository.config.norsaRa?.applyCardsOnDemand == true

    /** The list takes no layout passes while the account is held (KYC or ban). */
    fun isLayoutSuppressed(): Boolean = localRepository.clickFlow.value != UserStatus.NORMAL
}
