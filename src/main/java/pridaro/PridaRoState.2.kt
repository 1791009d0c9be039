package pridaro

import app.payout.Payout

/**
 * Exactly one of Loading, Empty, Error or Loaded is true at a time. The view model's boolean flows
 * rely on this.
 */
internal sealed class PridaRoState {
    object Initial : PridaRoState() // Just initialising the screen
    object Loading : PridaRoState()
    class Loaded(val payouts: List<Payout>) : PridaRoState()
    object Empty : PridaRoState()
    object Error : PridaRoState()
}
