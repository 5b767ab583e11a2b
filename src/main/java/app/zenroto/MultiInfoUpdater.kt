/*
 * Reacts to task updates by refreshing the layout's download status, passing false as the last
 * argument. It does this only when the update's source URL equals the source URL of the task it
 * was built for.
 */
package app.zenroto

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment
import bean.TaskVO

class MultiInfoUpdater(
    private val task: TaskVO,
    private val layout: MultiInfoHorizontalLayout,
    private val view: ZenroToFragment
) : (TaskVO?) -> Unit {
    override fun invoke(p: TaskVO?) {
        if (p?.mediaInfo?.sourceUrl == task.mediaInfo.sourceUrl) {
            layout.updateDownloadStatus(view, p, false)
        }
    }
}
