/*
 * Maps every upstream state to true when it is KycState and false for anything else.
 */
package app.splash.bindings

import kotlinx.coroutines.flow.FlowCollector

internal class FourthTypeFilterCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<SingletonMarker> {
    override suspend fun emit(value: SingletonMarker) {
        downstream.emit(value is KycState)
    }
}
