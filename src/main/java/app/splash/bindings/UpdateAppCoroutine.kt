package app.splash.bindings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The update button's work: opens the app's store page. The continuation argument is not used.
 */
class UpdateAppCoroutine(
    private val viewModel: SplashViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any {
        viewModel.interactor.openStorePage()
        return Unit
    }
}
