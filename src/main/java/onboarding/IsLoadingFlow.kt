/*
 * Boolean view of a state flow that emits true for SuccessState and false otherwise, via
 * IsLoadingCollector.
 */
package onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsLoadingFlow(
    val source: Flow<OnboardingState>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        source.collect(IsLoadingCollector(downstream = collector))
    }
}
