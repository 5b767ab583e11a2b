/*
 * Supplies a fixed log message for a download refused for lack of external media store access.
 */
package app.dialog

object DownloadDeniedLog : () -> String {
    override fun invoke(): String {
        return "Browser:: toDownload: not canAccessExternalMediaStore "
    }
}
