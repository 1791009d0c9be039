/*
 * Renders one payout card inside a FrameLayout: it inflates its own layout, looks up a visual
 * style for the card and fills in the amount, icon, coin cost, a progress bar toward that cost and
 * an optional discount label. The caller calls bind again whenever the card, the progress or the
 * texts change. A missing card or a card with no style leaves the view invisible but still laid
 * out.
 */
package com.telnera.screens.payout_cards.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.cashway.reward.R
import bindings.PayoutCardBinding
import com.telnera.core.setOnSafeClickListener
import payout.PayoutCard
import styles.styleFor
import app.text.TextPayoutRequest

class PayoutCardView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * Initialized before the init block runs, so the layout is already inflated into this view
     * when the foreground is set.
     */
    private val binding = bindViews()
    init {
        foreground = AppCompatResources.getDrawable(context, R.drawable.fg_payout_card)
    }

    private fun bindViews(): PayoutCardBinding {
        LayoutInflater.from(context).inflate(R.layout.view_payout_card, this)
        return PayoutCardBinding.bind(this)
    }

    fun bind(card: PayoutCard?, onClick: (PayoutCard) -> Unit, progress: Long, textRequest: TextPayoutRequest) {
        val style = card?.let { card.styleFor() }
        // isInvisible keeps the view's space in the layout, so a missing card or style leaves a
        // gap rather than collapsing it.
        isInvisible = when (style) {
            null -> true
            else -> false
        }
        // Set before the early returns, so a null card still gets a listener, which then does
        // nothing.
        setOnSafeClickListener {
            card?.let { onClick(it) }
        }
        if (card == null) return
        if (style == null) return
        binding.apply {
            this.card.setBackgroundResource(style.payoutCardBackground)
            amount.text = card.text
            amount.setTextColor(context.getColor(style.amountTextColor))
            icon.setImageResource(style.payoutCardIcon)

            coins.text = card.coins.toString()
            coins.isEnabled = card.unavailableTill == null
            coinsProgress.isEnabled = card.unavailableTill == null
            coinsProgress.text = card.coins.toString()
            // Scales progress as a share of the coin cost; for example, progress 50 and coins 200
            // with max 100 gives 25.
            progressBar.progress = Math.round((progress.toDouble() / card.coins) * progressBar.max).toInt()

            // Once enough coins are collected, the plain coin label replaces the progress label
            // and bar.
            val moneyReached: Boolean = progress >= card.coins

            coins.isVisible = moneyReached
            coinsProgress.isVisible = !moneyReached
            progressBar.isVisible = !moneyReached

            val discountExists = card.discount != null && textRequest.discountText != null
            discountView.isVisible = discountExists
            bottomOffset.isVisible =true

            // For example, a discount of 0.25 becomes 25 and is formatted as "25%".
            val pctText = card.discount?.let { (it * 100).toInt() }

            // When there is no discount, discountReached and discountNormal keep their previous
            // visibility, and the parent discountView hides them.
            if (discountExists) {
                val text = textRequest.discountText?.format("${pctText}%")
                discountReached.text = text
                discountNormal.text = text

                discountReached.isVisible = moneyReached
                discountNormal.isVisible = !moneyReached
            }
        }
    }
}
