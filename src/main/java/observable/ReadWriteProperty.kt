/*
 * Delegate contract whose operator getValue and setValue let implementers back properties declared
 * with `by`.
 */
package observable

import kotlin.reflect.KProperty

internal interface ReadWriteProperty<T, V> {

    operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
