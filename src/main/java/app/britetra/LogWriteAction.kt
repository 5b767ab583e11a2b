/*
 * Appends one formatted line to the "logging" file in BriteTra's log directory. Error-level lines
 * first raise a DataStore counter, and that counter plus the file size decide whether and how the
 * tree's cleanupFiles runs. Any failure is caught and logged at debug level.
 */
package app.britetra

import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import java.io.File
import java.io.FileOutputStream
import logging.AppLogger
import storage.getDataStore
import support.DexLoader

internal class LogWriteAction(
    private val level: Int,
    private val tree: HyperLogTree,
    private val tag: String,
    private val message: String,
    private val error: Throwable?,
) {
    suspend operator fun invoke() {
        try {
            // ERROR and ASSERT both raise error_log_count, so a later oversized file forces
            // cleanup.
            if (level >= Log.ERROR) {
                val dataStore = getDataStore()
                dataStore.edit { preferences ->
                    val key = intPreferencesKey("error_log_count")
                    preferences[key] = (preferences[key] ?: 0) + 1
                }
            }

            val line = tree.formatLog(level, tag, message)

            BriteTra.logDirectory().mkdirs()
            val current = File(BriteTra.logDirectory(), "logging")
            if (current.length() == 0L) {
                BriteTra.Config
            }

            // Append mode keeps earlier lines, and use closes the stream even if write throws.
            FileOutputStream(current, true).use { fs ->
                fs.write(line.toByteArray())
            }

            // Example: file over maxFileSize with count 2 gives flush and force; a small file with
            // an ASSERT line gives force only.
            val flush = current.length() > BriteTra.Config.maxFileSize
            var force = false
            if (flush &&
                DexLoader.readInt(getDataStore(), "error_log_count", 0) > 0
            ) {
                force = true
            } else if (level >= Log.ASSERT) {
                force = true
            }

            if (flush || force) {
                tree.cleanupFiles(current, force)
            }
        } catch (e: Throwable) {
            AppLogger.tag("BriteTra")
            AppLogger.d(e) { "save log failed" }
        }
    }
}
