/*
 * Fixed log message for the destroy step, returned on every invoke.
 */
package browser

object DestroyLog : () -> String {
    override fun invoke(): String {
        return "Browser:: destroy: "
    }
}
