/*
 * States one slot can hold: a card stack, empty, add, locked, or a set of three Long values.
 */
package app.coins

import app.bonus.CardStack

sealed interface SlotState {
    class CardSlot(val card: CardStack) : SlotState
    object EmptySlot : SlotState
    object AddSlot : SlotState
    object LockedSlot : SlotState
    class BonusRange(val first: Long, val second: Long, val third: Long) : SlotState
}
