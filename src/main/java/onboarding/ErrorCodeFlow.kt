/*
 * Turns filtered states into their invite codes by wrapping each collector in an
 * ErrorCodeCollector.
 */
package onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorCodeFlow(
    val source: ResultFilterFlow
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ErrorCodeCollector(downstream = collector))
    }
}
