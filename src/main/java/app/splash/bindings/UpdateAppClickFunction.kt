/*
 * Handles the update-app click by launching UpdateAppCoroutine through launchIn, with the splash
 * view model as receiver.
 */
package app.splash.bindings

import viewmodel.BaseViewModel
import com.telnera.core.launchIn
import kotlinx.coroutines.Dispatchers

class UpdateAppClickFunction(private val viewModel: BaseViewModel) : Function0<Unit> {

    private val splashViewModel get() = viewModel as SplashViewModel

    override fun invoke() {
        // Runs the update-app work on the main dispatcher.
        splashViewModel.run {
            // Here this is the SplashViewModel, passed as the coroutine's first argument.
            launchIn(Dispatchers.Main, UpdateAppCoroutine(this, null))
        }
    }
}
