/*
 * Wraps a no-argument action so invoking the wrapper runs it.
 */
package app.vip2

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
        return
    }
}
