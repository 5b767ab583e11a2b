/*
 * Lazy log message reporting a download target uri; null prints as "null".
 */
package download2

import android.net.Uri

class LogUri(uri: Uri?) : () -> String {
    val uri: Uri? = uri
    override fun invoke(): String {
        return "DownloadTT:: getDownloadContext: uri: " + uri
    }
}
