/*
 * On every call, reads the strict payout icon type from the dialog's current app state, giving an
 * empty string when it is null.
 */
package dialogs

import com.telnera.dialogs.StrictPayoutDialog

class PayoutConfigSupplier(private val dialog: StrictPayoutDialog) : () -> String {
    override fun invoke(): String {
        return viewModel.config.strictPayout.iconType.orEmpty()
    }

    private val viewModel get() = dialog.getAppState()
}
