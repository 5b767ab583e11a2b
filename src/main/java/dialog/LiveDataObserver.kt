/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value. Equality and hash
 * follow the wrapped function, so two wrappers of the same function compare equal when an observer
 * is looked up for removal.
 */
package dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(private val func: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = func

    override fun onChanged(value: Any?) {
        func.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && func == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return func.hashCode()
    }
}
