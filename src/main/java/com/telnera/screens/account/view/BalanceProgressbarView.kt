/*
 * A vertical, centered row that inflates its progress layout into itself and copies a
 * BalanceProgressState onto it: the title goes to the label, the description to the text, and the
 * progress to the bar.
 */
package com.telnera.screens.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.cashway.reward.R
import balance.BalanceProgressState
import bindings.ProgressRowBinding

class BalanceProgressbarView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {
    private val binding = ProgressRowBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.view_balance_progressbar, this
        )
    )

    fun setState(state: BalanceProgressState) = with(binding) {
        labelText.text = state.title
        progressTextView.text = state.description
        progressBar.progress = state.progress
        // A hidden state uses INVISIBLE rather than GONE, so the row keeps its space and the views
        // around it do not shift.
        visibility = if (state.isVisible) VISIBLE else INVISIBLE
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }
}
