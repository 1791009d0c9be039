package onboarding

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow<Nothing> never emits, so emit can never be called.
 */
object LoadCollector : FlowCollector<Nothing> {

    override suspend fun emit(value: Nothing) {
        // Values are ignored; collecting only drives the loading flow.
    }
}
