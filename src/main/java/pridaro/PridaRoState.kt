package pridaro

import com.telnera.core.data.payout_request.PayoutRequest

/**
 * Sealed, so a when over these states must cover all five.
 */
sealed interface PridaRoState {
    object LoadingState : PridaRoState
    object ErrorState : PridaRoState
    object EmptyState : PridaRoState
    class ContentState(val items: List<PayoutRequest>) : PridaRoState
    object IdleState : PridaRoState
}
