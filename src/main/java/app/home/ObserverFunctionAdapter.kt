/*
 * Wraps a one-argument function as a LiveData Observer that passes each new value straight to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package app.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val type: Int, callback: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    private val callback: (Any?) -> Unit = callback

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches when its delegate equals this
        // callback.
        return other is Observer<*> && other is FunctionAdapter &&
            callback == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
