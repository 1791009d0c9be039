/*
 * Handles a loading failure: cancels loadJob, clears the message, passes the throwable to the
 * interactor, then sets ErrorState.
 */
package app.splash.bindings

internal class LoadAllErrorHandler(private val viewModel: SplashViewModel) {
    suspend operator fun invoke(throwable: Throwable) {
        viewModel.loadJob?.cancel()
        viewModel.updateErrorMessage(null)
        viewModel.interactor.handleError(throwable)
        viewModel.state.value = ErrorState
    }
}
