/*
 * Swaps OkDownload's per-task output stream for a BreakpointOutputStream built from the task, its
 * breakpoint info and the store, and on completion closes that stream block by block.
 */
package app.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.breakpoint.DownloadStore
import com.liulishuo.okdownload.core.file.MultiPointOutputStream
import com.liulishuo.okdownload.core.file.ProcessFileStrategy

class BreakpointProcessStrategy : ProcessFileStrategy() {
    override fun completeProcessStream(processOutputStream: MultiPointOutputStream, task: DownloadTask) {
        // Other stream types are left alone here; each block closes in its own try, so one failing
        // close does not skip the remaining blocks.
        if (processOutputStream is BreakpointOutputStream) {
            for (integer in processOutputStream.blockIndexList) {
                try {
                    processOutputStream.close(integer)
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }
        }
    }

    override fun createProcessStream(
        task: DownloadTask,
        info: BreakpointInfo,
        store: DownloadStore
    ): MultiPointOutputStream = BreakpointOutputStream(task, info, store)
}
