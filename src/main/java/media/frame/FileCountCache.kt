package media.frame

import android.os.SystemClock
import java.io.File

/**
 * The last count of this process's open file descriptors: whether it was under the limit, and
 * when it was taken. Readers and writers hold [lock].
 */
object FileCountCache {
    @JvmField
    val lock = Any()

    /** One entry per open file descriptor of this process. */
    @JvmField
    val directory = File("/proc/self/fd")

    @JvmField
    var callCount = 0

    @JvmField
    var lastCheckMillis = SystemClock.uptimeMillis()

    @JvmField
    var hasCapacity = true
}
