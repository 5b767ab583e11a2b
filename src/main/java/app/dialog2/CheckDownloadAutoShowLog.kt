/*
 * Builds the download-check log line, reading the shared flag's value at each call.
 */
package app.dialog2

internal object CheckDownloadAutoShowLog : () -> String {
    override fun invoke(): String =
        "checkDownloadToShowDialog: hasAutoShow: ${AutoShowState.autoShown}"
}
