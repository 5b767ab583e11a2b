package downloader

import com.liulishuo.okdownload.DownloadMonitor
import com.liulishuo.okdownload.OkDownload

/**
 * Process-wide setup of the download engine. The listener set here is installed as OkDownload's
 * monitor, so it hears about every download task: start, resume, end.
 */
object DownloaderConfig {
    var listener: DownloadMonitor? = null
        set(value) {
            field = value
            OkDownload.with().setMonitor(value)
        }
}
