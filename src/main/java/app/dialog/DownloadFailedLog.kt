/*
 * Returns the fixed prefix logged when a download fails.
 */
package app.dialog

internal object DownloadFailedLog : () -> String {
    override operator fun invoke(): String {
        return "onDownloadFailed: "
    }
}
