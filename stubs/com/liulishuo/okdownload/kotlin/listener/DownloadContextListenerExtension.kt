// Stand-in for OkDownload's Kotlin extension (com.liulishuo.okdownload:kotlin, not served here; the
// served okdownload 1.0.7 core has the listener interface): only what the app calls.
package com.liulishuo.okdownload.kotlin.listener

import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause

/**
 * A DownloadContextListener built from lambdas: [onTaskEnd] runs as each task of the queue ends,
 * with the number of tasks still to go, and [onQueueEnd] once the whole queue has ended.
 */
fun createDownloadContextListener(
    onTaskEnd: (context: DownloadContext, task: DownloadTask, cause: EndCause, realCause: Exception?, remainCount: Int) -> Unit =
        { _, _, _, _, _ -> },
    onQueueEnd: (context: DownloadContext) -> Unit
): DownloadContextListener = object : DownloadContextListener {
    override fun taskEnd(context: DownloadContext, task: DownloadTask, cause: EndCause, realCause: Exception?, remainCount: Int) =
        onTaskEnd(context, task, cause, realCause, remainCount)

    override fun queueEnd(context: DownloadContext) = onQueueEnd(context)
}
