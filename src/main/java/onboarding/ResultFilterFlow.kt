/*
 * Filters a state flow down to InvalidCodeState values by wrapping each collector in a
 * ResultFilterCollector.
 */
package onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultFilterFlow(
    val source: Flow<OnboardingState>
) : Flow<OnboardingState> {

    override suspend fun collect(collector: FlowCollector<OnboardingState>) {
        source.collect(ResultFilterCollector(downstream = collector))
    }
}
