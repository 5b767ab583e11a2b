/*
 * Fixed log message written when a flipper drops its observers.
 */
package app.valbefen

object ClearLogger : ()->Any? {
    override fun invoke(): Any? {
        return "clear: "
    }
}
