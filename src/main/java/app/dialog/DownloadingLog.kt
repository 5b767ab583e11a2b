/*
 * Builds the progress log line from the value captured at construction, so a progress of 42 gives
 * "onDownloading: progress: 42".
 */
package app.dialog

internal class DownloadingLog(private val progress: Int) : () -> String {
    override operator fun invoke(): String {
        return "onDownloading: progress: $progress"
    }
}
