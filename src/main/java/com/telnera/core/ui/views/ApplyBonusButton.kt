/*
 * Shows one of three labels depending on a CoinsResult and forwards clicks on the two actionable
 * labels to onClick.
 */
package com.telnera.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.cashway.reward.R
import app.coins.CoinsResult
import com.telnera.core.setOnSafeClickListener
import com.telnera.databinding.ViewApplyBonusButtonBinding
import app.text.TextNorsaRa
import injection.requireComponent

class ApplyBonusButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val binding: ViewApplyBonusButtonBinding = run {
        inflate(context, R.layout.view_apply_bonus_button, this)
        ViewApplyBonusButtonBinding.bind(this)
    }
    /**
     * Lazy, so edit-mode previews, which skip the init setup, never touch the component.
     */
    private val text: TextNorsaRa by lazy { context.requireComponent().getLocalRepository().text.norsaRa }
    var onClick: () -> Unit = {}

    fun setState(state: CoinsResult) {
        // Each label is visible only for its own result type; any other result hides all three.
        binding.stateOk.visibility = if (state is CoinsResult.Cancelled)
            View.VISIBLE else View.GONE
        binding.stateHasUnusedBonuses.visibility = if (state is CoinsResult.Ready)
            View.VISIBLE else View.GONE
        binding.stateNotEnoughCoins.apply {
            visibility = if (state is CoinsResult.NotEnoughCoins)
                View.VISIBLE else View.GONE
            if (state is CoinsResult.NotEnoughCoins) {
                // Only the not-enough-coins label gets formatted text, with needCoins as the
                // format argument; it has no click listener.
                text = String.format(this@ApplyBonusButton.text.applyButtonNeedCoins, state.needCoins)
            }
        }
    }

    init {
        if (!isInEditMode) {
            binding.stateOk.text = text.applyButton
            binding.stateHasUnusedBonuses.text = text.applyButton

            // The lambdas read onClick at click time, so assigning onClick later still takes
            // effect.
            binding.stateOk.setOnSafeClickListener { onClick() }
            binding.stateHasUnusedBonuses.setOnSafeClickListener { onClick() }
        }
    }

}
