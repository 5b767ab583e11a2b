package app.storage2

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import app.util2.InteropUtils
import java.io.File
import java.io.FileOutputStream

object UriFileCopier {

    class CopyResult(var success: Boolean = false, var message: String? = null)

    fun copyContentUri(context: Context, uriString: String?, destFile: File?) {
        if (!URLUtil.isContentUrl(uriString)) return

        val uri = Uri.parse(uriString)
        val inputStream = context.contentResolver.openInputStream(uri) ?: return

        inputStream.use {
            FileOutputStream(destFile).use { fos ->
                try {
                    // On a failed copy the stack trace is printed and destFile is deleted; the
                    // exception is not rethrown to the caller.
                    InteropUtils.run { it.copyStream(fos, 8192) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    destFile?.delete()
                }
            }
        }
    }
}
