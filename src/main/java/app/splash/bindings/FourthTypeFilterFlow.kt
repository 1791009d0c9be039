/*
 * Turns the state flow into a Boolean flow by wrapping each downstream collector in
 * FourthTypeFilterCollector.
 */
package app.splash.bindings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FourthTypeFilterFlow(private val upstream: Flow<SingletonMarker>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FourthTypeFilterCollector(collector))
    }
}
