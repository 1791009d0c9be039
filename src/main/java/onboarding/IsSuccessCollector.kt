/*
 * Maps each state to true only when it is InitialState, and to false for every other state.
 */
package onboarding

import kotlinx.coroutines.flow.FlowCollector

class IsSuccessCollector(
    val downstream: FlowCollector<Boolean>
) : FlowCollector<OnboardingState> {

    override suspend fun emit(value: OnboardingState) {
        val success: Boolean = value is InitialState
        downstream.emit(success)
    }
}
