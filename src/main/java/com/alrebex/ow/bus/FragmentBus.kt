package com.alrebex.ow.bus

import java.util.concurrent.ConcurrentHashMap

/** The wall's event channels, one per key (see BusEvents), shared by its fragments and managers. */
object FragmentBus {
    private val channels = ConcurrentHashMap<String, BusChannel>()

    fun getChannel(key: String): BusChannel = channels.getOrPut(key) { BusChannel() }
}

/**
 * A key's channel over an RXObservable: posts reach observers on the main thread; a sticky observer
 * also gets the last value posted before it registered.
 */
class BusChannel {
    private val observable = RXObservable<BusObserver<Any?>, Any?>()

    fun post(value: Any?) = observable.setValue(value)

    @Suppress("UNCHECKED_CAST")
    fun <V> registerObserver(observer: BusObserver<V>) = observable.addObserver(observer as BusObserver<Any?>)

    @Suppress("UNCHECKED_CAST")
    fun <V> registerStickyObserver(observer: BusObserver<V>) = observable.registerObserver(observer as BusObserver<Any?>)

    fun unregisterAll() = observable.unregisterAll()
}
