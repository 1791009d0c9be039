/*
 * Collector callback for slot lists. It feeds the balance view the payout card's coins and text
 * together with the cards taken from the slots, hands the slots to the slots view, and then
 * invalidates the bonus progress view so it redraws.
 */
package app.telnotra.ui

import com.telnera.core.slotsToCards
import com.telnera.screens.apply_bonuses.TelnoTraFragment
import app.coins.SlotState

class UpdateSlotsFunction(private val receiver: TelnoTraFragment) : suspend (List<SlotState>) -> Unit {
    override suspend fun invoke(slots: List<SlotState>) {
        val cards = slots.slotsToCards()
        val binding = receiver.binding
        binding.balanceView.bindCalculation(receiver.card.coins, receiver.card.text, cards)
        receiver.binding.slotsView.setSlots(slots)
        receiver.binding.bonusProgress.invalidate()
    }
}
