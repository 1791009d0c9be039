/*
 * Slot tap callback. A card slot sends its card back to the hand. A locked slot shows a fixed
 * message. A bonus-range slot shows the progress message or the unlock message with a price. Other
 * slot states, and indexes out of range (which give null from getOrNull), do nothing.
 */
package app.telnotra.ui

import com.telnera.core.showMessage
import com.telnera.screens.apply_bonuses.TelnoTraFragment
import app.coins.SlotState

class SlotClickHandler(private val fragment: TelnoTraFragment) : (Int) -> Unit {
    override fun invoke(i: Int) {
        val telnoTraViewModel = fragment.viewModel
        val slotState = telnoTraViewModel.slotsFlow.value.getOrNull(i)
        if (slotState is SlotState.CardSlot) {
            telnoTraViewModel.cardMerger.addCardFromSlot(i)
        }
        if (slotState is SlotState.LockedSlot) {
            fragment.showMessage(fragment.navigator.norsaRa.lockedSlotClickMessage)
        } else if (slotState is SlotState.BonusRange) {
            val cents = fragment.card.cents
            val first = slotState.first
            val message: String
            // The payout card's cents already reach the range's first amount, so the message needs
            // no price.
            if (first <= cents) {
                message = fragment.navigator.norsaRa.progressSlotClickMessage
            } else {
                val message2 = fragment.navigator.norsaRa.progressSlotClickMessageUnlock
                // Formats the amount in cents as a dollar price, e.g. 5 -> "$0.05"
                val priceBuilder = StringBuilder().append(first)
                // Pads to at least three digits so a digit always stands before the point: 1234
                // stays "1234", becomes "12.34" and then "$12.34".
                while (priceBuilder.length < 3) {
                    priceBuilder.insert(0, '0')
                }
                priceBuilder.insert(priceBuilder.length - 2, '.')
                priceBuilder.insert(0, '$')
                // The unlock text is used as a format pattern, with the built price as its
                // argument.
                message = message2.format(priceBuilder.toString())
            }
            fragment.showMessage(message)
        }
    }
}
