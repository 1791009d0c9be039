/*
 * Base dialog that asks about saving changes and has no button text. Positive clicks run onApply
 * and negative clicks run onDiscard.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import app.toast.BaseDialogView as BaseDialog

open class SaveChangesDialog(
    context: Context,
    attrs: AttributeSet?
): BaseDialog(context, attrs, 0) {

    /**
     * Both callbacks default to no-ops, so a click before a caller assigns them does nothing.
     */
    var onApply: () -> Unit = {}
    var onDiscard: () -> Unit = {}

    override fun getTitle(): String {
        return getAppState().text.norsaRa.saveChangesDialogMessage
    }

    override fun getButtonText(): String? = null

    override fun onPositiveClick() {
        onApply.invoke()
    }

    override fun onNegativeClick() {
        onDiscard.invoke()
    }
}
