package pridaro

import app.payout.PayoutRequest
import app.payout.PayoutRequest as Payout

/**
 * Sealed, so a when over these states must cover all of them.
 *
 * Exactly one of Loading, Empty, Error or Loaded is true at a time. The view model's boolean flows
 * rely on this.
 */
internal sealed interface PridaRoState {
    object LoadingState : PridaRoState
    object ErrorState : PridaRoState
    object EmptyState : PridaRoState
    class ContentState(val items: List<PayoutRequest>) : PridaRoState
    object IdleState : PridaRoState

    object Initial : PridaRoState // Just initialising the screen
    object Loading : PridaRoState
    class Loaded(val payouts: List<Payout>) : PridaRoState
    object Empty : PridaRoState
    object Error : PridaRoState
}
