package app.bonus

import od.SlotState

/**
 * Slots hold at most one Empty at a time: normalizeSlots turns the first Unlocked into Empty and
 * any later Empty back into Unlocked.
 */
class SlotHolder(
    private val unlockedSlotsCount: Int,
    private val slotsCost: List<Long>,
    private val centsToUnlockSlot: Long,
    private val onSlotsChange: (List<SlotState>) -> Unit
) {
    private val slots = ArrayList<SlotState>()

    fun fillEmptySlot(card: CardStack) {
        val emptySlotIndex = slots.indexOf(SlotState.Empty)
        if (emptySlotIndex < 0) return
        slots[emptySlotIndex] = SlotState.Filled(card)
        normalizeSlots()
        onSlotsChange(slots.toList())
    }

    fun hasEmptySlot() = slots.contains(SlotState.Empty)

    fun takeCard(position: Int): CardStack? {
        val filledSlot = slots[position] as? SlotState.Filled ?: return null
        // Shift the slots after the taken one a step to the left, stopping at locked slots
        for (index in position until slots.size) {
            val state = slots[index]
            // Past the end the next state counts as Unlocked, so the last open slot is cleared.
            val newState = slots.getOrNull(index + 1) ?: SlotState.Unlocked
            val nextStateIsLocked = newState is SlotState.Unlockable || newState is SlotState.Locked
            val stateIsLocked = state is SlotState.Unlockable || state is SlotState.Locked
            // A locked slot neither moves nor takes a neighbour; the open slot just before it
            // becomes Unlocked.
            if (nextStateIsLocked || stateIsLocked) {
                if (!stateIsLocked) {
                    slots[index] = SlotState.Unlocked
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
                i < unlockedSlotsCount -> SlotState.Unlocked
                // Only the first slot past the unlocked ones can be bought; the rest stay Locked.
                i == unlockedSlotsCount -> SlotState.Unlockable(centsToUnlockSlot, slotsCost[i], time)
                else -> SlotState.Locked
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
                    if (state is SlotState.Empty) slots[index] = SlotState.Unlocked
                }

                // An Empty already ahead of any Unlocked slot means the list is normalized, so the
                // scan stops.
                state is SlotState.Empty -> return
                state is SlotState.Unlocked -> {
                    slots[index] = SlotState.Empty
                    hasEmptySlots = true
                }
            }
        }
    }
}
