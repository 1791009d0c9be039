/*
 * Shows from one to five chest views in fixed slots and turns a tap on a chest into that chest's
 * position among the chests now in use. updateChests clamps the count and picks the slot group for
 * it. It then sets which layout rows are visible, gives each chosen chest a shuffled icon and sign
 * along with its click handler, and stops any running animation. The count comes first from an XML
 * attribute in the constructor and later from setup.
 */
package com.telnera.core.ui.views.bonus_chests

import aj.asList
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.cashway.reward.R
import bindings.BonusChestsBinding
import com.telnera.R.styleable
import com.telnera.core.applyScale
import java.util.Collections
import androidx.viewbinding.ViewBindings
import bonuschest.callbacks.NoOpIntConsumer
import bonuschest.callbacks.NoOpViewStringConsumer

class BonusChestCollectionView : LinearLayout {
    private val binding: BonusChestsBinding
    /**
     * Holds the chests now in use, in group order; these indexes are the values onChestClick
     * receives.
     */
    internal val chests = mutableListOf<BonusChestView>()
    // Chests shown for each count from 1 to 5
    private val chestGroups: List<List<BonusChestView>>
    internal var animator: ValueAnimator? = null
    var onChestClick: (index: Int) -> Unit = NoOpIntConsumer
    var onChestSelected: (view: View, icon: String) -> Unit = NoOpViewStringConsumer
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_bonus_chest_collection, this)
        val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.bottomLayout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bottomLayout))
        val chest1 = ViewBindings.findChildViewById<BonusChestView>(this, R.id.chest1)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.chest1))
        val chest2 = ViewBindings.findChildViewById<BonusChestView>(this, R.id.chest2)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.chest2))
        val chest3 = ViewBindings.findChildViewById<BonusChestView>(this, R.id.chest3)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.chest3))
        val chest4 = ViewBindings.findChildViewById<BonusChestView>(this, R.id.chest4)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.chest4))
        val chest5 = ViewBindings.findChildViewById<BonusChestView>(this, R.id.chest5)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.chest5))
        val topLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.topLayout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.topLayout))
        binding = BonusChestsBinding(
            this,
            bottomLayout,
            chest1,
            chest2,
            chest3,
            chest4,
            chest5,
            topLayout,
        )
        // Entry count - 1 is the group for that count; for example, count 2 uses chest4 and
        // chest5, and count 4 skips chest3.
        chestGroups = listOf(
            listOf(chest3),
            listOf(chest4, chest5),
            listOf(chest3, chest4, chest5),
            listOf(chest1, chest2, chest4, chest5),
            listOf(chest1, chest2, chest3, chest4, chest5),
        )
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, styleable.BonusChestCollectionView, 0, 0).apply {
            // The attribute defaults to 0, which updateChests raises to 1, so a layout with no
            // count shows a single chest.
            updateChests(binding, getInt(0, 0))
            recycle()
        }
    }
    fun updateChests(binding: BonusChestsBinding, count: Int) {
        // An out-of-range count recurses once with the nearest bound, so 0 becomes 1 and 9 becomes
        // 5.
        if (count < 1) {
            updateChests(binding, 1)
            return
        } else if (count > 5) {
            updateChests(binding, 5)
            return
        }
        chests.run {
            clear()
            addAll(chestGroups[count - 1])
        }
        // Example: count 4 hides chestView and shows both footerRow and rowLayout, while count 1
        // shows only chestView.
        binding.chestView.visibility = if (count == 1 || count == 3) VISIBLE else GONE
        binding.footerRow.visibility = if (count > 3) VISIBLE else GONE
        binding.rowLayout.visibility = if (count > 1) VISIBLE else GONE
        val imageIds = context.resources.obtainTypedArray(R.array.chest_icons).asList().toMutableList()
        // Shuffled copies give each chest a different entry as long as an array has at least as
        // many entries as there are chests; with fewer entries, index modulo size wraps around and
        // repeats them.
        Collections.shuffle(imageIds)
        val signIds = context.resources.obtainTypedArray(R.array.chest_sign_icons).asList().toMutableList()
        Collections.shuffle(signIds)
        chests.forEachIndexed { index, chest ->
            with(chest) {
                visibility = VISIBLE
                setIcons(imageIds[index % imageIds.size], signIds[index % signIds.size])
                // The index is the position within the group, not the slot number: with count 2,
                // chest4 reports 0 and chest5 reports 1.
                onClick = {
                    onChestClick(index)
                }
            }
        }
        // Cancelling before dropping the reference stops an animation started for the previous set
        // from running on after the chests change.
        animator?.cancel()
        animator = null
        applyScale(1f, 1f)
    }
    /**
     * Uses the binding built in the constructor.
     */
    fun setup(count: Int) {
        updateChests(binding, count)
    }
}
