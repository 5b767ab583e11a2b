/*
 * Turns a Kotlin function into a LiveData Observer that hands each value to that function.
 * Equality and hash come from the wrapped function, so two wrappers around the same function count
 * as one observer.
 */
package app.res

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value : Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any other Observer that is also a FunctionAdapter counts as equal when it reports the
        // same delegate.
        return if (other !is Observer<*> || other !is FunctionAdapter)
            false
        else
            function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
