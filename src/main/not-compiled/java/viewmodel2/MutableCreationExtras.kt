/*
 * Creation extras that begin with every entry of another set and accept further key-value pairs
 * through indexed assignment.
 */
package viewmodel2

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    constructor() : this(CreationExtras.Empty)

    init {
        map.putAll(initialExtras.map)
    }

    /**
     * Associates the given [key] with [t]
     */
    operator fun <T> set(key: CreationExtras.Key<T>, t: T) {
        map[key] = t
    }
}
