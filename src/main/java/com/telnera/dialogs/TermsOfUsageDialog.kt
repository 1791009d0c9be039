/*
 * Frame that inflates the terms layout into itself and forwards the accept and reject buttons to
 * settable callbacks. As a back-press handler, it also treats Back while visible as a reject.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.cashway.reward.R
import bd.TermsOfUsageBinding
import ui2.BackPressHandler

/**
 * view_terms_dialog.xml
 * Простой одноэкранный диалог с текстом и двумя кнопками.
 */
class TermsOfUsageDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_STATE), BackPressHandler {

    val binding = TermsOfUsageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both callbacks are null until assigned, so taps before that are ignored.
     */
    var onAcceptClick: (() -> Unit)? = null
    var onRejectClick: (() -> Unit)? = null

    init {
        // A background given through XML attributes is kept. Without one, the dialog color fills
        // the frame.
        if (background == null) {
            setBackgroundColor(resources.getColor(R.color.dialog_bg_color))
        }
        binding.acceptButton.setOnClickListener { onAcceptClick?.invoke() }
        binding.rejectButton.setOnClickListener { onRejectClick?.invoke() }
    }

    override fun onBackPressed(): Boolean {
        val isShowing = visibility == VISIBLE
        // Back while visible runs the reject callback and returns true to consume the press. While
        // hidden or gone, it returns false so the press passes on.
        if (isShowing) {
            onRejectClick?.invoke()
        }
        return isShowing
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
