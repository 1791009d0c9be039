/*
 * Handles acceptance of the terms dialog: it marks onboarding complete, then launches
 * LoadCoroutine on the IO dispatcher through the view model.
 */
package onboarding

import com.telnera.core.launch
import kotlinx.coroutines.Dispatchers

internal class AcceptTermsClickHandler(private val viewModel: OnboardingViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.interactor.completeOnboarding()
        viewModel.launch(context = Dispatchers.IO, block = { LoadCoroutine(viewModel)() })
    }
}
