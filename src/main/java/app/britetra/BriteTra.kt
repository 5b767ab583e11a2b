/*
 * Central entry point for the logger. It owns one lazily built LoggerConfig, applies the caller's
 * setup block in init, hands a_2.a.g a new a_2.a_3 or a HyperLogTree according to the enable
 * flags, then starts an upload pass. That pass feeds files with the upload_ prefix from
 * logDirectory to Config.logUploader one at a time on LogDispatchers.uploadDispatcher. The
 * volatile uploading flag keeps a second pass from starting while one runs.
 */
package app.britetra

import app.coroutines.LogDispatchers
import com.synerix.android.appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lp.a_2
import java.io.File
import java.io.FileFilter

object BriteTra {

    val Config by lazy {
        LoggerConfig()
    }

    /**
     * The block runs before the flags are read, so flags set inside it decide which trees are
     * passed; calling init again passes new instances again.
     */
    fun init(block: (LoggerConfig) -> Unit) {
        block.invoke(Config)
        if (Config.enableLogcat) {
            a_2.a.g(a_2.a_3())
        }
        if (Config.enableDiskLog) {
            a_2.a.g(HyperLogTree())
        }
        a_2.a.h("BriteTra")
        a_2.a.e(ConfigSummary)
        uploadLogs()
    }

    val logDirectory: File
        get() {
            // The directory is rebuilt and mkdirs is called on every access; with no app context
            // the parent is null and hyper-logs resolves against the working directory.
            return File(
                AppContextHolder.appContext?.getExternalFilesDir(null),
                "hyper-logs"
            ).apply { mkdirs() }
        }

    fun logDirectory(): File = logDirectory

    @Volatile
    private var uploading = false

    fun uploadLogs() {
        // Checking and setting the flag under one lock stops two simultaneous callers from both
        // launching a pass; invokeOnCompletion clears it after success, failure or cancellation.
        synchronized(this) {
            if (uploading) {
                a_2.a.h("BriteTra")
                a_2.a.e { "already uploading logs, return" }
                return
            }
            uploading = true
        }
        CoroutineScope(LogDispatchers.uploadDispatcher).launch {
            a_2.a.h("BriteTra")
            a_2.a.e { "---------------Upload start---------------" }
            var lastFile: File? = null
            // Stops once no usable file is left or the same file comes up again
            while (true) {
                val file = logDirectory.listFiles(FileFilter { it.name.startsWith("upload_") })
                    ?.firstOrNull()
                    ?.takeIf { it.isFile && it.exists() && it.length() > 0 }
                // Example: with upload_a and upload_b present and an uploader that deletes each
                // file, a is sent, then b, then nothing is found; if logUploader is null or leaves
                // the file in place, the same file reappears and the loop stops after one try.
                if (file == null || lastFile == file) {
                    break
                }
                Config.logUploader?.invoke(file)
                lastFile = file
            }
            a_2.a.h("BriteTra")
            a_2.a.e { "---------------Upload finish---------------" }
        }.invokeOnCompletion { uploading = false }
    }
}
