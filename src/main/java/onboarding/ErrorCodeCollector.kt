/*
 * Passes on the code of each state; a state other than InvalidCodeState throws ClassCastException,
 * so the states must be filtered first.
 */
package onboarding

import kotlinx.coroutines.flow.FlowCollector

class ErrorCodeCollector(
    val downstream: FlowCollector<String>
) : FlowCollector<OnboardingState> {

    override suspend fun emit(value: OnboardingState) {
        downstream.emit(
            (value as InvalidCodeState).code
        )
    }
}
