/*
 * Boolean view of a state flow that is true only while the source emits IdleState.
 */
package onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsIdleFlow(
    val source: Flow<OnboardingState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsIdleCollector(downstream = collector))
    }
}
