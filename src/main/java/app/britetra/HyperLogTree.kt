/*
 * Disk log tree that appends each accepted entry to current.log in logDirectory. Once that file
 * reaches batchFileSize, it clears the app's preferences DataStore, deletes expired files, and
 * marks the rest with the upload_ prefix before asking BriteTra to upload. Writes run on
 * LogDispatchers.logDispatcher, and pruning and renaming run on LogDispatchers.fileDispatcher,
 * each in a newly created scope. The b override accepts entries by priority, and the c override
 * does the writing.
 */
package app.britetra

import android.util.Log
import androidx.activity.s_2
import androidx.datastore.preferences.core.edit
import app.coroutines.LogDispatchers
import app.ui2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lp.a_2
import java.io.File
import java.io.FileFilter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HyperLogTree : a_2.c_2() {

    /**
     * Produces lines like "<UTC time> | [WARN]: tag: message\n"; a priority without a name, such
     * as Log.VERBOSE, prints as its number, "[2]", and a null tag prints as "null".
     */
    fun formatLog(priority: Int, tag: String?, message: String): String {
        val date = Date(System.currentTimeMillis())
        // The timestamp stays null when formatting fails
        val time = try {
            // A new formatter is built on each call, so no SimpleDateFormat, which is not
            // thread-safe, is shared between concurrent log coroutines.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.format(date)
        } catch (e: Exception) {
            null
        }
        return StringBuilder()
            .append("$time | ")
            .append(
                "[${
                    when (priority) {
                        Log.DEBUG -> {
                            "DEBUG"
                        }

                        Log.INFO -> {
                            "INFO"
                        }

                        Log.WARN -> {
                            "WARN"
                        }

                        Log.ERROR -> {
                            "ERROR"
                        }

                        Log.ASSERT -> {
                            "ASSERT"
                        }

                        else -> {
                            priority.toString()
                        }
                    }
                }]: "
            )
            .append("$tag: $message\n")
            .toString()
    }

    /**
     * With doOnce, every key in AppUtils.dataStore is cleared, not only log-related ones; expired
     * files are pruned on every call, but renaming and upload happen only with doOnce and an
     * existing file.
     */
    suspend fun uploadLogFile(file: File, doOnce: Boolean) {
        if (doOnce) {
            AppUtils.dataStore.edit { preferences ->
                preferences.clear()
            }
        }
        CoroutineScope(LogDispatchers.fileDispatcher).launch {
            deleteExpiredLogs()
            if (doOnce && file.exists()) {
                renameAndUpload()
            }
        }
    }

    /**
     * Example: with the default three days, a file last modified four days ago has expiredAt in
     * the past and is deleted; current.log and upload_ files are checked the same way.
     */
    fun deleteExpiredLogs() {
        BriteTra.logDirectory.listFiles(FileFilter { it.isFile })?.forEach {
            val expiredAt = it.lastModified() + BriteTra.Config.expiredTimeMs
            if (expiredAt < System.currentTimeMillis()) {
                a_2.a.h("BriteTra")
                a_2.a.e { "delete expired log file: ${it.name}, expiredAt=$expiredAt" }
                it.delete()
            }
        }
    }

    /**
     * Compresses the finished log file in the background; with deleteOld the logs are then marked
     * for upload.
     */
    fun cleanupFiles(file: File, deleteOld: Boolean) {
        CoroutineScope(LogDispatchers.fileDispatcher).launch {
            CleanupFilesAction(this@HyperLogTree, file, deleteOld)()
        }
    }

    // Marks the pending log files with the "upload_" prefix, then starts the upload
    fun renameAndUpload() {
        // Files that already carry the prefix are left out, so a repeated pass does not mark them
        // again.
        BriteTra.logDirectory.listFiles(FileFilter { it.isFile && !it.name.startsWith("upload_") })?.forEach {
            s_2.I(it, "upload_")
        }
        BriteTra.uploadLogs()
    }

    /**
     * With the default Log.WARN (5), DEBUG (3) and INFO (4) entries are refused and WARN, ERROR
     * and ASSERT pass.
     */
    override fun b(priority: Int): Boolean {
        return priority >= BriteTra.Config.diskLogMinLevel
    }

    override fun c(t: Throwable?, priority: Int, tag: String?, message: String) {
        // Each entry gets its own coroutine, so the file order of concurrent entries depends on
        // the dispatcher.
        CoroutineScope(LogDispatchers.logDispatcher).launch {
            val logFile = File(BriteTra.logDirectory, "current.log")
            logFile.appendText(formatLog(priority, tag, message))
            t?.let { logFile.appendText(Log.getStackTraceString(it) + "\n") }
            // The size is read after both appends; with the default 2,097,152 bytes, a file at or
            // above that length sets doOnce.
            uploadLogFile(logFile, logFile.length() >= BriteTra.Config.batchFileSize)
        }
    }
}
