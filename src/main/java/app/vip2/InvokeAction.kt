/*
 * Wraps a lambda as a function object whose invoke simply calls it.
 */
package app.vip2

class InvokeAction(private val action:() -> Unit) :  () -> Unit {
    override fun invoke() {
        action()
    }
}
