/*
 * Prints one above the count it was given, so times 2 yields "times: 3".
 */
package app.dialog2

internal class RecordDownloadTimesLog(private val times: Int) : () -> String {
    override fun invoke(): String = "recordDownloadTimes: times: ${times + 1}"
}
