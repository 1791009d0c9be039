/*
 * Maps every upstream state to true when it is LoadingState and false for anything else.
 */
package app.splash.bindings

import kotlinx.coroutines.flow.FlowCollector

internal class FirstTypeFilterCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<SingletonMarker> {
    override suspend fun emit(value: SingletonMarker) {
        downstream.emit(value is LoadingState)
    }
}
