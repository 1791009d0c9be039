/*
 * Handles the strict payout dialog's button. It closes the dialog and then launches the logout
 * event.
 */
package app.home

import viewmodel.BaseViewModel
import com.telnera.core.launch

class StrictPayoutDialogButtonClickFunction(
    private val viewModel: BaseViewModel
) : Function0<Unit> {
    override fun invoke() {
        // This cast throws for any other view model, and afterwards it smart-casts viewModel.
        viewModel as BottomMenuViewModel
        viewModel.interactor.closeDialog()
        viewModel.launch {
            viewModel.onStrictPayoutDialogButtonClickCoroutine()
        }
    }
}
