package app.bonus

import app.coins.SlotState

/**
 * Slots hold at most one AddSlot at a time: normalizeSlots turns the first EmptySlot into AddSlot and
 * any later AddSlot back into EmptySlot.
 */
class SlotHolder(
    private val unlockedSlotsCount: Int,
    private val slotsCost: List<Long>,
    private val centsToUnlockSlot: Long,
    private val onSlotsChange: (List<SlotState>) -> Unit
) {
    private val slots = ArrayList<SlotState>()

    fun fillEmptySlot(card: CardStack) {
        val emptySlotIndex = slots.indexOf(SlotState.AddSlot)
        if (emptySlotIndex < 0) return
        slots[emptySlotIndex] = SlotState.CardSlot(card)
        normalizeSlots()
        onSlotsChange(slots.toList())
    }

    fun hasEmptySlot() = slots.contains(SlotState.AddSlot)

    fun takeCard(position: Int): CardStack? {
        val filledSlot = slots[position] as? SlotState.CardSlot ?: return null
        // Shift the slots after the taken one a step to the left, stopping at locked slots
        for (index in position until slots.size) {
            val state = slots[index]
            // Past the end the next state counts as EmptySlot, so the last open slot is cleared.
            val newState = slots.getOrNull(index + 1) ?: SlotState.EmptySlot
            val nextStateIsLocked = newState is SlotState.BonusRange || newState is SlotState.LockedSlot
            val stateIsLocked = state is SlotState.BonusRange || state is SlotState.LockedSlot
            // A locked slot neither moves nor takes a neighbour; the open slot just before it
            // becomes EmptySlot.
            if (nextStateIsLocked || stateIsLocked) {
                if (!stateIsLocked) {
                    slots[index] = SlotState.EmptySlot
                }
            } else {
                slots[index] = newState
            }
        }
        normalizeSlots()
        onSlotsChange(slots.toList())
        return filledSlot.card
    }

    fun initSlots(time: Long) {
        // Runs once; a later call keeps the current slots and sends no update.
        if (slots.isNotEmpty()) return
        slotsCost.indices.forEach { i ->
            val newState = when {
                i < unlockedSlotsCount -> SlotState.EmptySlot
                // Only the first slot past the unlocked ones can be bought; the rest stay Locked.
                i == unlockedSlotsCount -> SlotState.BonusRange(centsToUnlockSlot, slotsCost[i], time)
                else -> SlotState.LockedSlot
            }
            slots.add(newState)
        }
        normalizeSlots()
        onSlotsChange(slots.toList())
    }

    fun normalizeSlots() {
        var hasEmptySlots = false
        slots.forEachIndexed { index, state ->
            when {
                hasEmptySlots -> {
                    if (state is SlotState.AddSlot) slots[index] = SlotState.EmptySlot
                }

                // An AddSlot already ahead of any EmptySlot slot means the list is normalized, so the
                // scan stops.
                state is SlotState.AddSlot -> return
                state is SlotState.EmptySlot -> {
                    slots[index] = SlotState.AddSlot
                    hasEmptySlots = true
                }
            }
        }
    }
}
