/*
 * Builds the download-check log line from the count captured at construction.
 */
package app.dialog2

internal class CheckDownloadTimesLog(private val downloadTimes: Int):
    () -> String {
    override fun invoke(): String = "checkDownloadToShowDialog: curDownloadTimes: $downloadTimes"
}
