package app.splash.bindings

import kotlinx.coroutines.flow.FlowCollector

internal object LoadingSink : FlowCollector<Void?> {
    /**
     * Values are discarded; collecting only runs the loading action.
     */
    override suspend fun emit(value: Void?) {
        //do nothing in this flow sink
    }
}
