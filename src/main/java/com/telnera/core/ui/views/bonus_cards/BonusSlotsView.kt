/*
 * Lays out one SlotView per configured slot and reports clicks as zero-based slot indices through
 * onSlotClick. setupViews rebuilds the child views together with the slotViews list, and setSlots
 * then maps states onto those views by position. In the layout editor, five sample states are
 * shown and the app config is not read.
 */
package com.telnera.core.ui.views.bonus_cards

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.norsara.BonusSlotView as SlotView
import app.coins.SlotState
import app.bonus.CardStack
import com.telnera.core.setOnSafeClickListener
import injection.requireComponent

class BonusSlotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val slotStyle: Int = 0,
) : LinearLayout(context, attrs, 0) {
    /**
     * Read lazily from the app config at first use; throws if the config has no norsaRa.
     */
    private val count by lazy { context.requireComponent().getLocalRepository().config.norsaRa!!.slots.size }
    private val slotViews: ArrayList<SlotView> = ArrayList()

    var onSlotClick: (Int) -> Unit = { }

    init {
        if (isInEditMode) {
            setupViews(5)
            setSlots(listOf(
                SlotState.EmptySlot,
                SlotState.LockedSlot,
                SlotState.CardSlot(CardStack("51", 1)),
                SlotState.BonusRange(100L, 500L, 200L),
                SlotState.AddSlot,
            ))
        } else {
            setupViews(count)
        }
    }

    fun setupViews(count: Int) {
        slotViews.clear()
        removeAllViews()
        for (i in 1..count) {
            val slotView = SlotView(context, slotStyle).also {
                addView(it)
                // The loop counts from 1, so the first slot reports index 0. onSlotClick is read
                // at click time, so a listener assigned after setup is still called.
                it.setOnSafeClickListener { onSlotClick(i - 1) }
            }
            slotViews.add(slotView)
        }
    }

    fun setSlots(slots: List<SlotState>){
        // The list needs at least as many states as there are slot views, or the indexing throws.
        slotViews.forEachIndexed { index, slotView -> slotView.setSlot(slots[index]) }
    }
}
