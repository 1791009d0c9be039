/*
 * Shows a referral total as a text pair: the formatted coin amount as the primary text and the
 * referral count as the secondary one. Callers fill both texts through the public binding, and
 * attributes are read only for layout-editor previews.
 */
package com.telnera.screens.referral.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bindings.ViewTextPairBinding
import com.telnera.R.styleable
import com.telnera.core.formatAmount

class ReferralTotalView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    val binding = ViewTextPairBinding.inflate(LayoutInflater.from(context), this)

    init {
        if (isInEditMode && attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                styleable.ReferralView,
                0,
                0
            )

            // Same ReferralView indices as the level row; a missing value shows 0.
            val coins = attributes.getInt(2, 0)
            val referrals = attributes.getInt(3, 0)

            binding.secondaryText.text = referrals.toLong().toString()
            binding.primaryText.text = coins.toLong().formatAmount()

            attributes.recycle()
        }
    }
}
