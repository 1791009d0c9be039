/*
 * Boolean view of a state flow that emits true for InitialState and false otherwise, via
 * IsSuccessCollector.
 */
package onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsSuccessFlow(
    val source: Flow<OnboardingState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsSuccessCollector(downstream = collector))
    }
}
