/*
 * Cancelable base dialog about an unused bonus, with no button text. Positive and negative clicks
 * call onApply and onDiscard, which do nothing until assigned.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import app.toast.BaseDialogView as BaseDialog

open class UnusedBonusDialog(
    context: Context,
    attrs: AttributeSet?,
) : BaseDialog(context, attrs, 0) {

    override fun isCancelable(): Boolean = true

    /**
     * Each assignment replaces the previous lambda, so only the last one runs.
     */
    var onApply: () -> Unit = {}
    var onDiscard: () -> Unit = {}

    override fun getTitle(): String {
        return getAppState().text.norsaRa.unusedBonusDialogMessage
    }

    override fun getButtonText(): String? = null

    override fun onPositiveClick() {
        onApply.invoke()
    }

    override fun onNegativeClick() {
        onDiscard.invoke()
    }
}
