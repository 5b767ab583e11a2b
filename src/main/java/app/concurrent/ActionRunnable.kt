package app.concurrent

import app.anr.LogWriter
import logging.AppLogger
import bean.TaskVO
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import java.io.FileWriter
import java.io.IOException
import java.util.Date

/**
 * Runs one deferred action chosen by kind; target and arg are cast to the types that kind expects.
 * 8: appends the message arg to the ANR log file of the LogWriter target, with a time stamp.
 * 9: a finished download (target) refreshes the PostGalleryDetailActivity arg when it is the
 * post on screen.
 */
class ActionRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {

    override fun run() {
        when (kind) {
            8 -> {
                val logWriter = target as LogWriter
                val msg = arg as String
                try {
                    // The file is opened once in append mode and kept open for later entries.
                    val out = logWriter.writer ?: FileWriter(logWriter.saveFilePath, true).also { logWriter.writer = it }
                    out.write(logWriter.dateFormat.format(Date()))
                    out.write(msg)
                    if (!msg.endsWith("\n")) {
                        out.write("\n")
                    }
                    out.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            9 -> {
                val activity = arg as PostGalleryDetailActivity
                val task = target as? TaskVO ?: return
                AppLogger.instance.post(PostGalleryDetailActivity.ObserveLogMessage(activity, task))
                if (task.mediaInfo.sourceUrl == activity.sourceUrl) {
                    activity.updateTaskStatus(task)
                }
            }
        }
    }
}
