/*
 * Returns the fixed prefix logged when a download succeeds.
 */
package app.dialog

internal object DownloadSuccessLog : () -> String {
    override operator fun invoke(): String {
        return "onDownloadSuccess: "
    }
}
