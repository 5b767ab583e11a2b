/*
 * Builds a log message holding the fallback file path that createStorageUri chose.
 */
package download2

public class UriPathLog(private val path: String) : () -> String {
    override fun invoke(): String = "DownloadTT:: getDownloadUri: path: $path"
}
