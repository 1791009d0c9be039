/*
 * Closes the NorsaRa dialog through the interactor of the BottomMenuViewModel.
 */
package app.home

import viewmodel.BaseViewModel

class NorsaRaDialogClosedFunction(
    private val viewModel: BaseViewModel
) : Function0<Unit> {
    override fun invoke() {
        (viewModel as BottomMenuViewModel).interactor.closeNorsaRaDialog()
    }
}
