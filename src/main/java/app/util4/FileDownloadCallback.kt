/*
 * OkHttp calls onFailure or onResponse for the call. onResponse streams the body into filePath,
 * calls onProgress as the percentage grows, and closes the response before calling onComplete.
 */
package app.util4

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes the response body to filePath, reporting whole percentages while it goes (only when the
 * length is known), then onComplete; a failed call, an unsuccessful response or a write error
 * reports onFailure instead.
 */
class FileDownloadCallback(
    private val listener: SecureClientConfig.DownloadListener2,
    private val filePath: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        listener.onFailure()
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        // A response with an error status or no body is closed at once, before any file is opened.
        if (!response.isSuccessful || body == null) {
            response.close()
            listener.onFailure()
            return
        }
        try {
            // contentLength() is -1 when the length is unknown, so the total > 0 check skips every
            // progress call.
            val total = body.contentLength()
            // The false flag overwrites any file already at filePath.
            body.byteStream().use { input ->
                FileOutputStream(File(filePath), false).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var written = 0L
                    // Starting at -1 lets the first chunk report even 0%. With a total of 200,000
                    // bytes, 8,192 bytes give 4% and 16,384 give 8%.
                    var lastProgress = -1
                    var read = input.read(buffer)
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        written += read
                        if (total > 0) {
                            val progress = (written * 100 / total).toInt()
                            if (progress != lastProgress) {
                                lastProgress = progress
                                listener.onProgress(progress)
                            }
                        }
                        read = input.read(buffer)
                    }
                    output.flush()
                }
            }
        } catch (e: IOException) {
            // A read or write error can leave a partial file on disk; finally still closes the
            // response.
            listener.onFailure()
            return
        } finally {
            response.close()
        }
        listener.onComplete()
    }
}
