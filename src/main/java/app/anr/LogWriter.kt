/*
 * Keeps saveFilePath, a sibling path ending in .1, a single-thread executor and a millisecond
 * timestamp format; construction passes the path to s_2.y.
 */
package app.anr

import androidx.activity.s_2
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LogWriter(val saveFilePath: String) {

    var writer: FileWriter? = null
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val rotatedFilePath: String = "$saveFilePath.1"

    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.CHINA)

    init {
        s_2.y(saveFilePath)
    }
}
