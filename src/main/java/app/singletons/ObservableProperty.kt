/*
 * Property delegate that stores one value and lets subclasses watch writes. beforeChange may veto
 * a write, and afterChange runs with the old and new values once the write is stored.
 */
package app.singletons

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private var value = initialValue
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        // A veto keeps the old value and skips afterChange; writing an equal value still runs both
        // hooks.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }

    open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        return true
    }

    abstract fun afterChange(property: KProperty<*>, oldValue: T, newValue: T)
}
