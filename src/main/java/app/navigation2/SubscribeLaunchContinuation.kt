package app.navigation2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Runs block for each value, suspending until the flow completes.
 */
suspend inline fun <T> Flow<T>.subscribeLaunchContinuation(noinline block: suspend (T) -> Unit) {
  collect(block)
}
