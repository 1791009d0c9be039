package dialogs

import com.telnera.dialogs.StrictPayoutDialog

class PayoutConfigSupplier(private val dialog: StrictPayoutDialog) : () -> Any {
    /**
     * Reads the dialog's view model on each call, not once at construction.
     */
    override fun invoke(): Any {
        return viewModel.config.payout().value
    }

    private val viewModel get() = dialog.viewModel
}
