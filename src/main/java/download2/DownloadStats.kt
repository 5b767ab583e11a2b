/*
 * Process-wide download figures, read through @Synchronized getters. totalBytes divided by
 * taskCount gives an integer average, and sizes and paths are parallel lists summed by
 * getTotalSize.
 */
package download2

import android.content.Context
import app.download.files.DownloadFileUtils

object DownloadStats {
    var appContext: Context? = null
    val sizes: ArrayList<Long> = ArrayList<Long>()
    val paths: ArrayList<String> = ArrayList<String>()
    var totalBytes: Long = 0
    var taskCount: Int = 0
    var count: Int = 0

    @Synchronized
    fun getAverage(): Long {
        // No samples gives 0, and integer division drops the remainder; for example, 1000 / 3
        // gives 333.
        return if (DownloadStats.taskCount == 0) 0L else DownloadStats.totalBytes / DownloadStats.taskCount.toLong()
    }

    /**
     * Average download speed in bytes per second: totalBytes holds the summed speed samples and
     * taskCount their number.
     */
    @Synchronized
    fun getTotalSpeed(): Long = getAverage()

    @Synchronized
    fun getTotalSize(): Long {
        var total = 0L
        var i = 0
        val n = DownloadStats.sizes.size
        while (i < n) {
            // A zero size is looked up from the file at the same index of paths and cached.
            // Without appContext it stays 0 and is tried again on the next call.
            if (DownloadStats.sizes.get(i) == 0L) {
                val ctx = DownloadStats.appContext
                DownloadStats.sizes.set(
                    i,
                    if (ctx != null) DownloadFileUtils.getLocalFileSize(
                        ctx,
                        DownloadStats.paths.get(i)
                    ) else 0L
                )
            }
            total += DownloadStats.sizes.get(i)
            i++
        }
        return total
    }
}
