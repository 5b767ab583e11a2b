package app.topicdata

import app.insta.model.InsPostData
import bean.TaskVO
import interstitial.AdManager
import selnevia.instagram.video.downloader.photo.App
import timeline.TimelineMapper
import java.util.Locale

/**
 * One post of a discover topic. Its download task is the one already stored for the post's
 * link, or a new one built from the post; downloadTask may be cleared to have it looked up again.
 */
class DiscoverItem(val insPostData: InsPostData?) {

    var downloadTask: TaskVO? = null

    /** Links the item to its task now, so the grid can show its download state. */
    fun bind() {
        getTaskVO()
    }

    /** The stored task for the post's link, else a new one tagged "discover"; null without a post. */
    fun getTaskVO(): TaskVO? {
        downloadTask?.let { return it }
        val data = insPostData ?: return null
        val url = realSourceUrl()
        val task = AdManager.findMediaTask(App.instance, url) ?: TimelineMapper.buildMedia(url, data).also {
            it.tag = "discover"
        }
        downloadTask = task
        return task
    }

    /** The post's shortcode, which tasks of the same post share. */
    fun getMediaId(): String? = insPostData?.basicInfo?.id

    /** The image shown in the grid: the post's cover, else its first media's picture. */
    fun sourceUrl(): String? =
        insPostData?.basicInfo?.displayUrl?.takeIf { it.isNotEmpty() }
            ?: insPostData?.nodes?.firstOrNull()?.displayUrl?.takeIf { it.isNotEmpty() }

    /** The post's own page. */
    fun realSourceUrl(): String = "https://www.instagram.com/p/${getMediaId() ?: ""}/"

    /**
     * The like count for the grid, shortened: 999, 1.2K, 3.4M. Null when the post has no count.
     */
    fun likeText(): String? {
        val count = insPostData?.basicInfo?.starCount ?: return null
        if (count < 0) return null
        return when {
            count < 1_000 -> count.toString()
            count < 999_950 -> String.format(Locale.US, "%.1fK", count / 1_000.0).replace(".0K", "K")
            else -> String.format(Locale.US, "%.1fM", count / 1_000_000.0).replace(".0M", "M")
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is DiscoverItem && other.getMediaId() != null && other.getMediaId() == getMediaId())

    override fun hashCode(): Int = getMediaId()?.hashCode() ?: 0
}
