/*
 * Supplies a fixed log message saying a task's local Uri does not exist.
 */
package download2

public object MissingLocalFileLog : () -> String {
    override fun invoke(): String = "DownloadTT:: getDownloadTask: ======>local uri does not exist"
}
