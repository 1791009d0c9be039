package dialogs

import com.telnera.dialogs.StrictPayoutDialog
import kc.TextAccount

class PayoutTextSupplier(private val dialog: StrictPayoutDialog) : () -> TextAccount {
    override fun invoke(): TextAccount {
        // Reads the dialog's view model on every call, so it returns the current value.
        return viewModel.text.account
    }

    private val viewModel get() = dialog.getAppState()
}
