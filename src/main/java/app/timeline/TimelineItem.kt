package app.timeline

import app.insta.model.InsPostEdge
import bean.TaskVO
import com.liulishuo.okdownload.StatusUtil
import download2.DownloadManager
import interstitial.AdManager
import selnevia.instagram.video.downloader.photo.App
import timeline.TimelineMapper

/**
 * One post of a user's timeline grid. node.title is the post's page, which is also the source of
 * its download task; key is the thumbnail the grid shows.
 */
class TimelineItem(@JvmField val node: InsPostEdge) {

    /** The post's download task, when it has one. */
    @JvmField
    var task: TaskVO? = AdManager.findMediaTask(App.instance, node.title)

    /** Set on a completed item whose files are no longer on disk. */
    @JvmField
    var selected = false

    /** Whether a downloaded item's files are still on disk, as last checked. */
    @JvmField
    var fileExists = true

    val key: String? get() = node.url?.takeIf { it.isNotEmpty() } ?: node.id

    /** The stored task of the post, else a new one built from the post; null without post data. */
    fun getOrCreateTask(): TaskVO? {
        task?.let { return it }
        val source = node.title ?: return null
        val data = node.postData ?: return null
        return (AdManager.findMediaTask(App.instance, source) ?: TimelineMapper.buildMedia(source, data)).also { task = it }
    }

    fun isCompleted(): Boolean = task?.let { DownloadManager.getStatus(it) == StatusUtil.Status.COMPLETED } ?: false

    fun isDownloaded(): Boolean = isCompleted()

    override fun equals(other: Any?): Boolean =
        this === other || (other is TimelineItem && node.title != null && other.node.title == node.title)

    override fun hashCode(): Int = node.title?.hashCode() ?: System.identityHashCode(this)
}
