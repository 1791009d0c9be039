/*
 * Sealed variants that wrap a payout request, one for each display status: paid, declined or
 * pending.
 */
package pridaro

import app.payout.PayoutRequest as Payout

internal sealed class PayoutAction(open val payout: Payout) {
    data class PaidAction(override val payout: Payout) : PayoutAction(payout)
    data class DeclinedAction(override val payout: Payout) : PayoutAction(payout)
    data class PendingAction(override val payout: Payout) : PayoutAction(payout)
}
