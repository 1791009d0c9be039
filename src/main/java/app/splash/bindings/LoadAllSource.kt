package app.splash.bindings

import kotlinx.coroutines.delay

/**
 * Runs beside the loading until the view model cancels it: shows the splash status texts one after
 * another, staying on the last one.
 */
internal class LoadAllSource(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        var index = 0
        while (true) {
            viewModel.updateErrorMessage(index++)
            delay(STEP_MILLIS)
        }
    }

    private companion object {
        const val STEP_MILLIS = 3000L
    }
}
