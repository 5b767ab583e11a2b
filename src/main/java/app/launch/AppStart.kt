package app.launch

import android.os.Process
import android.os.SystemClock

/**
 * When this process started, in wall-clock milliseconds (System.currentTimeMillis), whenever it is
 * first read.
 */
object AppStart {
    @JvmField
    var startTime: Long =
        System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())
}
