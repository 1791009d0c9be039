/*
 * Holds a delegated value with change hooks: setValue stores only when beforeChange returns true,
 * then calls afterChange with old and new values. By default every change is accepted and nothing
 * follows.
 */
package observable

import kotlin.reflect.KProperty

internal abstract class ObservableProperty<V>(
        private var value: V
): ReadWriteProperty<Any?, V> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if(!beforeChange(property, oldValue, value)) return

        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V) = true
    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) = Unit
}
