package dialogs

import com.telnera.dialogs.StrictPayoutDialog

class PayoutTextSupplier(private val dialog: StrictPayoutDialog) : () -> Any {
    override fun invoke(): Any {
        // Reads the dialog's view model on every call, so it returns the current value.
        return viewModel.text.value
    }

    private val viewModel get() = dialog.viewModel
}
