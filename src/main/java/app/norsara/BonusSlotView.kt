/*
 * Custom FrameLayout that inflates a bonus slot layout and, for each SlotState, shows exactly one
 * of four sub-views: add, locked, progress range or card. Card slots are bound with a click that
 * re-fires on this view, and range slots fill two progress bars with percentages computed from the
 * slot's three numbers.
 */
package app.norsara

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.cashway.reward.R
import app.cashway.reward.databinding.ViewBonusSlotBinding
import app.coins.SlotState
import kotlin.math.min

public class BonusSlotView(
    context: Context,
    defStyleAttr: Int,
) : FrameLayout(context, null, defStyleAttr) {
    private var slot: SlotState? = null
    private val binding: ViewBonusSlotBinding

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_bonus_slot, this)
        binding = ViewBonusSlotBinding.bind(this)
    }

    public fun setSlot(slot: SlotState) {
        this.slot = slot
        binding.apply {
            // Read before the visibility reset below, so the card binding learns whether the
            // selected view was showing for the previous slot.
            val selected = selectedView.isVisible
            selectedView.isVisible = slot is SlotState.AddSlot
            lockView.isVisible = slot is SlotState.LockedSlot
            progressLayout.isVisible = slot is SlotState.BonusRange
            cardLayout.isVisible = slot is SlotState.CardSlot
            // A card click is routed to this view's own performClick, so click listeners set on
            // the slot receive it.
            when (slot) {
                is SlotState.CardSlot -> card.bind(slot.card, { _, _ -> performClick() }, selected)
                is SlotState.BonusRange -> {
                    // Example: first 30, second 200 gives 30*100/200 = 15, then 100 - 15 = 85;
                    // first 0 gives 100, capped to 99. Integer division truncates, and second must
                    // be nonzero.
                    val percent = min(99L, 100 - slot.first * 100 / slot.second).toInt()
                    progressTextView.text = "$percent%"
                    progressBar.max = 100
                    progressBar.progress = percent
                    // Not capped: first 30, third 10, second 200 gives (20*100/200) = 10, so 90;
                    // when first equals third it reaches 100.
                    val percent2 = 100 - ((slot.first - slot.third) * 100 / slot.second).toInt()
                    progressBar2.max = 100
                    progressBar2.progress = percent2
                }
                else -> Unit
            }
        }
    }
}
