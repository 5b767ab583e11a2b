/*
 * Receives the download engine's per-file callbacks and logs each at DEBUG through AppLogger; only
 * taskEnd acts on the result, so DownloadStore2.downloadSuccessEvent hears of completed files and
 * nothing else.
 */
package mediadownload

import com.liulishuo.okdownload.DownloadMonitor
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import download2.DownloadStore2
import logging.AppLogger

/**
 * Hears every file the download engine runs. Each file that completes counts as one successful
 * download (downloadSuccessEvent); the other steps are only logged.
 */
class AppDownloadListener : DownloadMonitor {
    override fun taskStart(task: DownloadTask) {
        AppLogger.d { "Download:: start: ${task.url}" }
    }

    override fun taskDownloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        AppLogger.d { "Download:: resume: ${task.url}, offset: ${info.totalOffset}" }
    }

    override fun taskDownloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause?) {
        AppLogger.d { "Download:: from beginning: ${task.url}, cause: $cause" }
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
        AppLogger.d { "Download:: end: ${task.url}, cause: $cause, error: $realCause" }
        // Any other end cause, such as an error or a cancel, is only logged.
        if (cause == EndCause.COMPLETED) {
            // postValue hands the value to the main thread, so several files completing before it
            // runs may reach observers as one true.
            DownloadStore2.downloadSuccessEvent.postValue(true)
        }
    }
}
