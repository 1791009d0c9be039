/*
 * Forwards a retry click to onRetryClick, casting the held view model to SplashViewModel on each
 * call.
 */
package app.splash.bindings

import viewmodel.BaseViewModel

class RetryClickFunction(private val viewModel: BaseViewModel) : Function0<Unit> {

    private val splashViewModel get() = viewModel as SplashViewModel

    override fun invoke() {
        splashViewModel.onRetryClick()
    }
}
