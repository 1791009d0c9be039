package od

import app.bonus.CardStack

/**
 * A bonus-card slot of the apply-bonuses screen (app/bonus/SlotHolder).
 */
sealed interface SlotState {
    /** Unlocked and holding no card. */
    object Empty : SlotState

    /** Holding [card]. */
    class Filled(val card: CardStack) : SlotState

    /** Unlocked; becomes Empty when the slots are normalized. */
    object Unlocked : SlotState

    /** The next slot to buy: [centsToUnlock] more earnings unlock it at [cost]; [time] is when this was worked out. */
    class Unlockable(val centsToUnlock: Long, val cost: Long, val time: Long) : SlotState

    /** Not yet available. */
    object Locked : SlotState
}
