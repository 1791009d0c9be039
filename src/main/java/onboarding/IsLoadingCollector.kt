/*
 * Maps each state to true only when it is SuccessState, and to false for every other state.
 */
package onboarding

import kotlinx.coroutines.flow.FlowCollector

class IsLoadingCollector(
    val downstream: FlowCollector<Boolean>
) : FlowCollector<OnboardingState> {

    override suspend fun emit(value: OnboardingState) {
        val loading: Boolean = value is SuccessState
        downstream.emit(loading)
    }
}
