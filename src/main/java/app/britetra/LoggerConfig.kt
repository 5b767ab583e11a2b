/*
 * Mutable settings that BriteTra.init's block fills in. The defaults are logcat and disk logging
 * off, a 2 MiB batch size, three-day expiry, a WARN minimum level, and no uploader or header
 * factory. The companion object reads the app version once.
 */
package app.britetra

import android.util.Log
import com.synerix.android.appcontext.AppContextHolder
import java.io.File
import java.util.concurrent.TimeUnit

data class LoggerConfig(

    var enableLogcat: Boolean = false,

    var enableDiskLog: Boolean = false,

    var userId: String = "",

    var storageBucket: String = "",

    var batchFileSize: Long = 2 * 1024 * 1024L,

    var expiredTimeMs: Long = TimeUnit.DAYS.toMillis(3),

    var diskLogMinLevel: Int = Log.WARN,

    var logUploader: (suspend (File) -> Unit)? = null,

    var logHeaderFactory: (() -> String)? = null
) {

    /** The size at which the log file is compressed and handed over for upload. */
    val maxFileSize: Long get() = batchFileSize

    companion object {
        val versionName: String by lazy {
            runCatching {
                // Any failure here, including a null app context hitting !!, yields
                // App-Version-Unknown, and the result is cached after the first access.
                AppContextHolder.appContext!!.packageManager.getPackageInfo(
                    AppContextHolder.appContext!!.packageName,
                    0
                ).versionName
            }.getOrDefault("App-Version-Unknown")
        }
    }

    override fun toString(): String {
        // maxFileSize is derived from batchFileSize and is not listed separately.
        return "LoggerConfig(enableLogcat=$enableLogcat, enableDiskLog=$enableDiskLog, userId=$userId, storageBucket=$storageBucket, batchFileSize=$batchFileSize, expiredTimeMs=$expiredTimeMs, diskLogMinLevel=$diskLogMinLevel, logUploader=$logUploader, logHeaderFactory=$logHeaderFactory)"
    }

}
