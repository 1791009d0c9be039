/*
 * Base dialog that reports itself enabled for a paid payout request, with title and button from
 * the payout texts. showPaidRequest replaces the main text with a message naming the request's
 * wallet, then shows the view.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.payout.PayoutRequest as Payout
import app.text.TextPridaRo
import app.toast.BaseDialogView as BaseDialog

open class PayoutRequestPaidDialog(
    context: Context,
    attrs: AttributeSet?
) : BaseDialog(context, attrs, 0) {

    private val payoutText: TextPridaRo
        get() {
            return getAppState().text.pridaRo
        }

    override fun getTitle(): String {
        return payoutText.dialogPaidMessage
    }

    override fun getButtonText(): String {
        return payoutText.dialogPaidButton
    }

    override fun isDialogEnabled(): Boolean = true

    fun showPaidRequest(request: Payout) {
        // The wallet fills the template's format placeholder; for example, a template with one %s
        // and wallet w yields that text with w in place. The view becomes visible only after the
        // text is set.
        val message = String.format(payoutText.dialogPaidMessageWithEmail, request.wallet);
        setMainText(message)
        visibility = View.VISIBLE;
    }
}
