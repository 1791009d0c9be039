/*
 * Forwards only InvalidCodeState values downstream and drops every other state, which keeps the
 * cast in ErrorCodeCollector from failing.
 */
package onboarding

import kotlinx.coroutines.flow.FlowCollector

class ResultFilterCollector(
    val downstream: FlowCollector<OnboardingState>
) : FlowCollector<OnboardingState> {

    override suspend fun emit(value: OnboardingState) {
        when (value) {
            is InvalidCodeState -> {
                downstream.emit(value)
            }

            else -> {

            }
        }
    }
}
