/*
 * Produces a log line with the current system time in milliseconds each time it is invoked.
 */
package app.dialog

object CurrentTimeLog : () -> Any? {
    override fun invoke(): Any {
        return "checkToShow: currentTimeMillis: ${System.currentTimeMillis()}"
    }
}
