package app.zenroto

import bean.TaskVO
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment

/**
 * Listener that refreshes the info layout's download state when an updated task arrives.
 */
class InfoLayoutUpdater(
    private val task: TaskVO,
    private val layout: MultiInfoLayout,
    private val fragment: ZenroToFragment
) : (TaskVO?) -> Unit {
    override fun invoke(p: TaskVO?) {
        // Updates are matched by source URL. Updates for other tasks are ignored.
        if (p != null && p.mediaInfo.sourceUrl == task.mediaInfo.sourceUrl) {
            layout.updateDownloadStatus(fragment, p, false)
        }
    }
}
