package app.splash.bindings

import kotlinx.coroutines.flow.FlowCollector

internal object LoadAllSink : FlowCollector<Void?> {
    /**
     * Values are discarded; collecting only drives the source to completion.
     */
    override suspend fun emit(value: Void?) {
        // Do nothing in this flow sink
    }
}
