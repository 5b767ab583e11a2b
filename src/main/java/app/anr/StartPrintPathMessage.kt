/*
 * Builds a start-print log line from the logger's current filePath.
 */
package app.anr

class StartPrintPathMessage(private val monitor: AnrLogger) : () -> Any {
    override fun invoke(): Any {
        return "CheckAnr:: startPrint: ${monitor.filePath}"
    }

}
