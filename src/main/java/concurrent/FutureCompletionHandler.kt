/*
 * Mirrors a finished coroutine Deferred into a CallbackToFutureAdapter future: when called with
 * the completion cause, it cancels the future, fails it with that cause, or sets the deferred's
 * value.
 */
package concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Deferred

// Mirrors the deferred's outcome into the future's completer.
class FutureCompletionHandler(
    val completer: CallbackToFutureAdapter.Completer<Any?>,
    val deferred: Deferred<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(cause)
            }
        } else {
            // A null cause means the deferred completed normally, so its value can be read here.
            val result = deferred.getCompleted()
            completer.set(result)
        }
    }
}
