/*
 * Supplies a fixed log message for scheduling a download, built only when invoke is called.
 */
package app.batchdownload.ui

internal object LogScheduleDownload : Function0<Any> {
    override fun invoke() = "Personal:: setListener: =========>schedule download"
}
