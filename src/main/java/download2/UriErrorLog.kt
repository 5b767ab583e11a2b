/*
 * Builds a log message from an exception thrown while creating a download Uri.
 */
package download2

public class UriErrorLog(private val e: Exception) : () -> String {
    override fun invoke(): String = "DownloadTT:: getDownloadUri: e: $e"
}
