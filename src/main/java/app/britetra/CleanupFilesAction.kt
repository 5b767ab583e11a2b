/*
 * Runs log-file housekeeping as a suspend action: expired logs go first, then s_2.I on the
 * directory and "full_" yields a file, s_2.x yields a second from it, both sizes are logged and
 * the first is deleted. Any throwable ends the action silently.
 */
package app.britetra

import androidx.activity.s_2
import java.io.File
import logging.AppLogger

internal class CleanupFilesAction(
    private val logTree: HyperLogTree,
    private val directory: File,
    private val deleteOld: Boolean,
) {
    suspend operator fun invoke() {
        try {
            logTree.deleteExpiredLogs()

            val current =
                s_2.I(directory, "full_") ?: return
            // A null from either call stops here, so nothing is deleted and no upload runs.
            val compressed = s_2.x(current) ?: return
            AppLogger.tag("BriteTra")
            AppLogger.e { "gzip $current(${current.length()}) to $compressed(${compressed.length()})" }
            current.delete()

            if (deleteOld) {
                logTree.renameAndUpload()
            }
        } catch (e: Throwable) {
            // Cleanup failures are ignored.
        }
    }
}
