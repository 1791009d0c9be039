/*
 * Base dialog that reports itself enabled, with an icon chosen by a configured type and texts from
 * lazily supplied account texts. showMessage picks the welcome or the earn-click wording for both
 * the main text and the button, then makes the view visible.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import app.cashway.reward.R
import dialogs.PayoutConfigSupplier
import dialogs.PayoutTextSupplier
import kc.TextAccount as AccountTexts
import app.toast.BaseDialogView as BaseDialog

class StrictPayoutDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : BaseDialog(context, attrs, 0) {

    override fun isDialogEnabled(): Boolean = true

    /**
     * Both lazy values are computed once, on first use, and kept for the view's lifetime. Later
     * changes to texts or config are not seen.
     */
    private val text: AccountTexts by lazy(PayoutTextSupplier(this))

    private val iconType: String by lazy(PayoutConfigSupplier(this))

    override fun getIconRes(): Int {
        // Only an exact, case-sensitive "PayPal" selects the PayPal icon. Any other value falls
        // back to the default icon.
        return if (iconType == "PayPal") R.drawable.ic_dialog_welcome_bonus_paypal else R.drawable.ic_dialog_welcome_bonus
    }

    override fun getTitle(): String {
        return text.strictPayoutDialogWelcomeText
    }

    override fun getButtonText(): String {
        return text.strictPayoutDialogWelcomeButtonText
    }

    fun showMessage(isFirst: Boolean) {
        setMainText(if (isFirst) text.strictPayoutDialogWelcomeText else text.strictPayoutDialogEarnClickText)
        val buttonText =
            if (isFirst) text.strictPayoutDialogWelcomeButtonText else text.strictPayoutDialogEarnClickButtonText
        val button = binding.button
        // The button label goes through setHtmlText, so the chosen string may carry markup.
        setHtmlText(button, buttonText)
        visibility = VISIBLE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
