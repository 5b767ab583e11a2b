/*
 * Supplies a fixed log message saying a download task's Uri was null.
 */
package download2

public object NullUriLog : () -> String {
    override fun invoke(): String = "DownloadTT:: getDownloadTask: ======>uri null"
}
