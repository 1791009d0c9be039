/*
 * Shows one referral level: a level-specific user icon, arrow and percent badge, plus the percent,
 * the referral count and the formatted coin amount. Styled attributes supply the percent text
 * colour in every mode. In the layout editor they also supply sample values, which are passed
 * through setLevel so the preview is filled. setLevel can be called again at any time, and each
 * call replaces the content of all six bound views.
 */
package com.telnera.screens.referral.main.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.cashway.reward.R
import bindings.ReferralLevelViewBinding
import com.telnera.R.styleable
import com.telnera.core.formatAmount

class ReferralLevelView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private val binding = ReferralLevelViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                styleable.ReferralView,
                0,
                0
            )

            // Indices are positions in the ReferralView styleable array, with index 0 being the
            // colour read below; a missing value defaults to 0.
            val level = attributes.getInt(1, 0)
            val coins = attributes.getInt(2, 0)
            val referrals = attributes.getInt(3, 0)
            val percent = attributes.getInt(4, 0)
            val percentTextColor = attributes.getColor(
                0,
                Color.BLACK
            )

            // Unlike the sample values, the colour is applied on device as well as in preview.
            binding.percentTextView.setTextColor(percentTextColor)

            if (isInEditMode) setLevel(level, percent, referrals.toLong(), coins.toLong())

            attributes.recycle()
        }
    }

    fun setLevel(level: Int, percent: Int, referrals: Long, coins: Long) {
        // Levels 1 and 2 have their own artwork. Any other value, including 0 or a negative
        // number, falls back to the level-3 drawables, and the same mapping is repeated for all
        // three images.
        binding.userIcon.setImageResource(
            when (level) {
                1 -> R.drawable.ic_ref_user_1
                2 -> R.drawable.ic_ref_user_2
                else -> R.drawable.ic_ref_user_3
            }
        )

        binding.arrowIcon.setImageResource(
            when (level) {
                1 -> R.drawable.ic_ref_arrow_1
                2 -> R.drawable.ic_ref_arrow_2
                else -> R.drawable.ic_ref_arrow_3
            }
        )

        binding.percentTextView.setBackgroundResource(
            when (level) {
                1 -> R.drawable.bg_ref_percent_1
                2 -> R.drawable.bg_ref_percent_2
                else -> R.drawable.bg_ref_percent_3
            }
        )

        // For example, a percent of 15 is shown as "15%".
        binding.percentTextView.text = "$percent%"
        binding.referralsCountTextView.text = referrals.toString()
        binding.coinsTextView.text = coins.formatAmount()
    }
}
