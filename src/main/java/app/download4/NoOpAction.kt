/*
 * A callback that does nothing, passed as the permission dialog's first action.
 */
package app.download4

class NoOpAction() : () -> Unit {
    override fun invoke() {
    }
}
