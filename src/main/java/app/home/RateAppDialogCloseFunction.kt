/*
 * Closes the rate-app dialog without a rating. It needs a BottomMenuViewModel.
 */
package app.home

import viewmodel.BaseViewModel

class RateAppDialogCloseFunction(
    private val viewModel: BaseViewModel
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = viewModel as BottomMenuViewModel

        viewModel.interactor.closeRateAppDialog()
    }
}
