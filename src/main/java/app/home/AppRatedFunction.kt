/*
 * Handles a star rating from the rate-app dialog. Ratings that the interactor calls good start the
 * rate flow, and other ratings send feedback. The dialog closes either way.
 */
package app.home

import viewmodel.BaseViewModel
import com.telnera.core.launch

class AppRatedFunction(
    private val viewModel: BaseViewModel
) : Function1<Int, Unit> {
    override fun invoke(data: Int) {
        // This throws a ClassCastException unless it gets a BottomMenuViewModel.
        val viewModel = viewModel as BottomMenuViewModel

        if (viewModel.interactor.isGoodRating(data)) {
            viewModel.launch {
                viewModel.onAppRatedCoroutine()
            }
        } else {
            viewModel.launch {
                viewModel.onAppRatedFeedbackCoroutine()
            }
        }

        viewModel.interactor.closeRateAppDialog()
    }
}
