/*
 * Image button with an optional counter badge; the starting count comes from the BonusButton
 * styleable, and clicks and touch listeners go to the inner button.
 */
package com.telnera.core.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.cashway.reward.R
import com.telnera.core.setOnSafeClickListener
import com.telnera.databinding.ViewBonusButtonBinding

class BonusButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var onClick: () -> Unit = {}

    private val binding: ViewBonusButtonBinding = run {
        inflate(context, R.layout.view_bonus_button, this)
        ViewBonusButtonBinding.bind(this)
    }

    init {
        binding.button.setOnSafeClickListener { onClick() }
        val styledAttrs = context.obtainStyledAttributes(attrs, com.telnera.R.styleable.BonusButton, 0, 0)
        // Index 0 is read with default 0, so without the attribute the button starts with the
        // normal icon and the counter hidden.
        setCount(styledAttrs.getInt(0, 0))
        styledAttrs.recycle()
    }

    fun setCount(count: Int) {
        // Zero or negative counts select the normal icon and hide the counter, though its text is
        // still updated.
        val hasCount = count > 0
        binding.button.setImageResource(
            if (hasCount) R.drawable.ic_bonus_button_active else R.drawable.ic_bonus_button_normal
        )
        binding.counterTextView.apply {
            visibility = if (hasCount) View.VISIBLE else View.GONE
            text = count.toString()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(l: OnTouchListener?) {
        // Touch listeners attach to the inner button instead of this frame.
        binding.button.setOnTouchListener(l)
    }
}
