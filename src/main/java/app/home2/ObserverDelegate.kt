/*
 * Adapts a one-argument function into a LiveData Observer that forwards each value to the
 * function. Equality and hashing go through the wrapped function, so two delegates that wrap the
 * same function are treated as the same observer.
 */
package app.home2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverDelegate(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function.invoke(value)

    override fun equals(other: Any?): Boolean {
        val thisFunction = (this as? FunctionAdapter)?.functionDelegate
        val thatFunction = (other as? FunctionAdapter)?.functionDelegate
        // The other object must be an Observer that also exposes a delegate; otherwise it never
        // equals this one.
        return (other is Observer<*>) && thatFunction != null && thisFunction != null &&
                thisFunction == thatFunction
    }

    override fun hashCode() = function.hashCode()
}
