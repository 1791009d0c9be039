/*
 * Base dialog that reports itself enabled. Its title and button are the pending-request texts from
 * the app state's payout text group.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import app.text.TextPridaRo
import app.toast.BaseDialogView as BaseDialog

open class PayoutRequestPendingDialog(
    context: Context,
    attrs: AttributeSet?
): BaseDialog(context, attrs, 0) {

    /**
     * This is fetched from app state on every access rather than cached, so each read sees the
     * current texts.
     */
    private val payoutText: TextPridaRo
        get() {
            return getAppState().text.pridaRo
        }

    override fun getTitle(): String {
        return payoutText.dialogPendingMessage
    }

    override fun getButtonText(): String {
        return payoutText.dialogPendingButton
    }

    override fun isDialogEnabled(): Boolean = true
}
