/*
 * Stops the watchdog first, then forwards the message to callback.
 */
package app.anr

class ReportLambda(private val monitor:AnrWatchdog,private val callback:(String)->Unit) : (String)->Unit {
    override fun invoke(msg: String) {
        monitor.stop()
        callback.invoke(msg)
    }

}
