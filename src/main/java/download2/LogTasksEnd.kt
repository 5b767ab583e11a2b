/*
 * Supplies a fixed log message, built only when invoked, marking all tasks ended.
 */
package download2

object LogTasksEnd : () -> String {
    override fun invoke(): String {
        return "DownloadTT:: getDownloadContext: ======>All Tasks End"
    }
}
