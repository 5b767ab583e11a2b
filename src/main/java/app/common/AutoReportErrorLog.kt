/*
 * Log message holder that joins URL, error detail and description into one line.
 */
package app.common

internal class AutoReportErrorLog(val url: String, val errDetail: String, val desc: String) :
    Function0<String> {
    override fun invoke(): String =
        "autoReportError: url: $url, errDetail: $errDetail, desc: $desc"
}
