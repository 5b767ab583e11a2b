package app.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.breakpoint.DownloadStore
import com.liulishuo.okdownload.core.file.MultiPointOutputStream

/**
 * Download output that remembers which blocks it wrote, so each block's stream can be finished
 * and closed when the task completes.
 */
class BreakpointOutputStream(task: DownloadTask, info: BreakpointInfo, store: DownloadStore) :
    MultiPointOutputStream(task, info, store) {

    /** Block indexes in the order they were first written. */
    val blockIndexList = ArrayList<Int>()

    @Synchronized
    override fun write(blockIndex: Int, bytes: ByteArray, length: Int) {
        if (!blockIndexList.contains(blockIndex)) {
            blockIndexList.add(blockIndex)
        }
        super.write(blockIndex, bytes, length)
    }

    /** Finishes one block: its pending data is synced to the breakpoint store and its stream closed. */
    fun close(blockIndex: Int) {
        done(blockIndex)
    }
}
