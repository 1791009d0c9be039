/*
 * Payout row configured entirely from XML attributes at inflation, showing a dollar amount, a coin
 * count and an optional added-coins badge.
 */
package com.telnera.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.cashway.reward.R
import com.telnera.databinding.ViewNorsaRaInfoPayoutBinding

class NorsaRaInfoPayoutView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.view_bonus_cards_info_payout, this)

        val binding = ViewNorsaRaInfoPayoutBinding.bind(this)

        // Indices are positions within the NorsaRaInfoPayoutView styleable.
        val styledAttrs = context.obtainStyledAttributes(attrs, com.telnera.R.styleable.NorsaRaInfoPayoutView, 0, 0)
        val amount  = styledAttrs.getInt(4, 0).toLong()
        val coins   = styledAttrs.getInt(3, 0).toLong()
        val added = styledAttrs.getInt(1, 0).toLong()
        // Type defaults to 3, the bonus badge background; 2 picks the cashback one, and any other
        // value clears the background by passing 0.
        val type = styledAttrs.getInt(2, 3)
        // Null when the attribute is absent, so the card keeps its layout background.
        val background = if (styledAttrs.hasValue(0)) styledAttrs.getResourceId(0, 0) else null

        binding.apply {
            amountTextView.text = "$$amount"
            coinsTextView.text = "$coins"
            coinsAddedTextView.text = "+$added"
            // INVISIBLE keeps the badge's space in the layout when zero or fewer coins were added.
            coinsAddedLayout.visibility = if (added <= 0) View.INVISIBLE else View.VISIBLE
            coinsAddedLayout.setBackgroundResource(when(type) {
                2 -> R.drawable.bg_bonus_cards_info_payout_add_coins_cashback
                3 -> R.drawable.bg_bonus_cards_info_payout_add_coins_bonus
                else -> 0
            })
            background?.let(card::setBackgroundResource)
        }

        styledAttrs.recycle()
    }

}
