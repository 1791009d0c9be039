/*
 * Maps each state to true only when it is IdleState, and to false otherwise.
 */
package onboarding

import kotlinx.coroutines.flow.FlowCollector

class IsIdleCollector(
    val downstream: FlowCollector<Boolean>
) : FlowCollector<OnboardingState> {

    override suspend fun emit(value: OnboardingState) {
        val idle: Boolean = value is IdleState
        downstream.emit(idle)
    }
}
