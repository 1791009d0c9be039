/*
 * Base for bus observers, holding the last version RXObservable compared and delivered.
 */
package com.alrebex.ow.bus

abstract class BusObserver<V> {
    fun getMLastVersion(): Int {
        return lastVersion
    }

    fun setMLastVersion(version: Int) {
        this.lastVersion = version
    }
    private var lastVersion = 0
    abstract fun onChanged(result: V)
}
