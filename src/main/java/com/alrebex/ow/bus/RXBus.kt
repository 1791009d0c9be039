/*
 * Keeps one RXObservable per key, created on first request and reused afterward.
 */
package com.alrebex.ow.bus

object RXBus {

    private val observables = mutableMapOf<String, RXObservable<*,*>>()

    fun <T : BusObserver<V>, V> with(key: String): RXObservable<T,V> {
        var rxObservable: RXObservable<*, *>? = observables[key]
        if (rxObservable == null) {
            rxObservable = RXObservable<T, V>()
            observables[key] = rxObservable
        }
        // Unchecked cast: a key first created with other type arguments returns that observable
        // unchanged.
        return rxObservable as RXObservable<T, V>
    }
}
