/*
 * Listens to a download and, when it finishes, moves the downloaded file from the source path to
 * the destination path. Failure and progress events are only logged. On completion it first tries
 * a rename. If that fails, it copies the bytes in 1 KB chunks and then removes the source. Only
 * once the file is in place does it record a success analytics event and a success log.
 */
package app.dialog

import android.text.TextUtils
import android.util.Log
import app.util4.SecureClientConfig
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import logging.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FileCopyCallback(val sourcePath: String, val destPath: String) : SecureClientConfig.DownloadListener2 {
    override fun onFailure() {
        AppLogger.log(DownloadFailedLog)
    }

    override fun onProgress(progress: Int) {
        val type = DownloadingLog(progress)
        AppLogger.log(type)
    }

    override fun onComplete() {
        // An empty path throws out of onComplete before any file work or logging happens.
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(destPath)) {
            throw RuntimeException("Both sourceFilePath and destFilePath cannot be null.")
        }
        val sourceFile = File(sourcePath)
        val destFile = File(destPath)
        // A successful rename skips the copy block entirely and goes straight to the success
        // reporting.
        if (!sourceFile.renameTo(destFile)) {
            // Rename failed, so copy the content and delete the source afterwards
            var inputStream: InputStream? = null
            try {
                inputStream = FileInputStream(sourceFile.absolutePath)
            } catch (e: FileNotFoundException) {
                Log.e("FileUtil", "copyFile: e = $e")
                // If the source cannot be opened, the method stops here, so no success event is
                // recorded.
                AppLogger.log(DownloadFailedLog)
                return
            }
            // The steps below run only when the source was opened.
            if (inputStream != null) {
                val file = File(destFile.absolutePath)
                var outputStream: OutputStream? = null
                try {
                    com.vungle.warren.utility.e_2.q(file.absolutePath)
                    // Opening with append set to false truncates any existing destination file.
                    outputStream = FileOutputStream(file, false)
                    val buffer = ByteArray(1024)
                    // read returns -1 only at end of stream. A 2500-byte file is written as 1024,
                    // 1024 and 452 bytes.
                    var read = inputStream.read(buffer)
                    while (read != -1) {
                        outputStream.write(buffer, 0, read)
                        read = inputStream.read(buffer)
                    }
                    outputStream.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.log(DownloadFailedLog)
                    return
                } finally {
                    try {
                        outputStream?.close()
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            val sourceAbsolutePath = sourceFile.absolutePath
            if (!TextUtils.isEmpty(sourceAbsolutePath)) {
                com.vungle.warren.utility.e_2.k(File(sourceAbsolutePath))
            }
        }
        // The analytics event needs the app context and is skipped when it is null. The success
        // log below is written either way.
        val context = App.instance
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent("universal_download_success", null)
            androidx.activity.k_2.k("universal_download_success", null, AppLogger)
        }
        AppLogger.log(DownloadSuccessLog)
    }
}
