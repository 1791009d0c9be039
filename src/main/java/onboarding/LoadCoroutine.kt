/*
 * Runs loadingFlow to completion and turns any upstream exception into InitialState; loadingFlow
 * must be assigned before this runs.
 */
package onboarding

import kotlinx.coroutines.flow.catch

class LoadCoroutine(
    val viewModel: OnboardingViewModel
)

suspend operator fun LoadCoroutine.invoke() {
    viewModel.loadingFlow.catch { exception ->
        LoadErrorHandler(viewModel).invoke(exception)
    }.collect(LoadCollector)
}
