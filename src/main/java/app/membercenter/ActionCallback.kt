/*
 * Wraps a no-argument lambda as a function object; invoking it just runs the stored action.
 */
package app.membercenter

class ActionCallback(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
