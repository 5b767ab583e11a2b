package logging

import android.util.Log

/**
 * The ad modules' log switch. Warnings and errors are always printed; debug and info lines only
 * when the "AdLog" tag is enabled (adb shell setprop log.tag.AdLog DEBUG).
 */
object AdLog {
    private const val TAG = "AdLog"

    @JvmStatic
    fun isLoggable(level: Int): Boolean = level >= Log.WARN || Log.isLoggable(TAG, level)

    /** Prints [message] at DEBUG under [tag], when debug lines are enabled. */
    @JvmStatic
    fun log(tag: String, message: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, message)
        }
    }
}
