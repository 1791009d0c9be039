/*
 * Retries loading from the connection error dialog by launching LoadCoroutine again on the IO
 * dispatcher.
 */
package onboarding

import com.telnera.core.launch
import kotlinx.coroutines.Dispatchers

internal class RetryHandler(private val viewModel: OnboardingViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.launch(context = Dispatchers.IO, block = { LoadCoroutine(viewModel)() })
    }
}
