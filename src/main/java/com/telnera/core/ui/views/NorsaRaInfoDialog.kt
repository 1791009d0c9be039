/*
 * Info panel that fills its texts from the injected repository and hides itself on back press or
 * when its button is tapped, then calls onClose.
 */
package com.telnera.core.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.cashway.reward.R
import ui2.BackPressHandler
import com.telnera.core.setOnSafeClickListener
import bindings.ViewNorsaRaInfoDialogBinding
import injection.requireComponent

class NorsaRaInfoDialog(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), BackPressHandler {
    var onClose: () -> Unit = {}

    internal val binding: ViewNorsaRaInfoDialogBinding = run {
        inflate(context, R.layout.view_bonus_cards_info_dialog, this)
        ViewNorsaRaInfoDialogBinding.bind(this)
    }

    init {
        setBackgroundColor(resources.getColor(R.color.dialog_bg_color))
        // The button listener is set even in edit mode; only the text setup needs the component.
        if (!isInEditMode) setup(binding)

        binding.button.setOnSafeClickListener { onBackPressed() }
    }

    @SuppressLint("SetTextI18n")
    private fun setup(binding: ViewNorsaRaInfoDialogBinding) {
        val text = context.requireComponent().getLocalRepository().text.norsaRa

        binding.apply {
            titleTextView.text = text.infoTitle
            step1TitleTextView.text = text.infoHeaderStep1
            step2TitleTextView.text = text.infoHeaderStep2
            step3TitleTextView.text = text.infoHeaderStep3
            button.text = text.infoButton
        }
    }

    /**
     * Reports handled only while visible, so once hidden, back presses pass on to the next
     * handler; onClose runs after the view is already gone.
     */
    override fun onBackPressed(): Boolean {
        val handled = visibility == View.VISIBLE
        if (handled) {
            visibility = View.GONE
            onClose()
        }
        return handled
    }
}
