package runnables

import android.app.Activity
import android.os.Build
import app.anr.LogWriter
import app.common.SpUtils
import java.io.FileWriter
import java.util.Date

/**
 * Deferred work chosen by kind; target and arg are cast to what that branch expects.
 */
class IndexedRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Kind 8: appends one timestamped entry (arg) to the log writer's file, opening the
            // file on first use. A write failure loses only that entry.
            8 -> {
                val writer = target as LogWriter
                val text = arg as String
                try {
                    val out = writer.writer ?: FileWriter(writer.saveFilePath, true).also { writer.writer = it }
                    out.write(writer.dateFormat.format(Date()) + text + "\n")
                    out.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Kind 9: once the decor view is attached, a display cutout means a notch. The answer
            // is stored as "true" / "false" under has_notch_screen and passed to the action.
            9 -> {
                val activity = target as Activity
                val action = arg as (Boolean) -> Unit
                val hasNotch = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    activity.window.decorView.rootWindowInsets?.displayCutout != null
                SpUtils.putString2(activity.applicationContext, "has_notch_screen", hasNotch.toString())
                action(hasNotch)
            }
        }
    }
}
