/*
 * Dismissing the strict payout dialog always closes it. When strict payout is enabled, dismissal
 * also logs the user out, the same as the button.
 */
package app.home

import viewmodel.BaseViewModel
import com.telnera.core.launch

class StrictPayoutDialogClosedFunction(
    private val viewModel: BaseViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel as BottomMenuViewModel
        if (viewModel.interactor.isStrictPayoutEnabled()) {
            viewModel.interactor.closeDialog()

            viewModel.launch {
                viewModel.onStrictPayoutDialogButtonClickCoroutine()
            }
        } else {
            viewModel.interactor.closeDialog()
        }
    }
}
