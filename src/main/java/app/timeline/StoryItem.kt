package app.timeline

import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsUserProfile
import bean.TaskVO
import com.liulishuo.okdownload.StatusUtil
import download2.DownloadManager
import interstitial.AdManager
import selnevia.instagram.video.downloader.photo.App
import timeline.TimelineMapper

/**
 * One story or highlight item of a user. Its download task is made on demand, with the story's
 * own page as the source.
 */
class StoryItem(@JvmField val node: Node) {

    /** A story media item as the reels feed gives it. */
    class Node(
        val id: String?,
        val display_url: String?,
        val video_url: String?,
        val has_video: Boolean,
    )

    @JvmField
    var task: TaskVO? = null

    /** On a completed item: its files are missing from disk. */
    var isSelected = false

    var owner: InsUserProfile? = null

    val key: String? get() = node.display_url

    val isCompleted: Boolean
        get() = task?.let { DownloadManager.getStatus(it) == StatusUtil.Status.COMPLETED } ?: false

    /**
     * The stored task of this story item, else a new one; bean names the user when owner is unset.
     * Null when the item has no id or no user name is known.
     */
    fun getOrCreateTask(bean: PersonalBean?): TaskVO? {
        task?.let { return it }
        val userName = owner?.userName ?: bean?.userName ?: return null
        val id = node.id ?: return null
        val source = "https://www.instagram.com/stories/$userName/$id/"
        val existing = AdManager.findMediaTask(App.instance, source)
        if (existing != null) {
            task = existing
            return existing
        }
        val media = InsPostDataNode().apply {
            isVideo = node.has_video
            videoUrl = node.video_url
            displayUrl = node.display_url
            itemId = id
            owner = this@StoryItem.owner
        }
        val data = InsPostData().apply {
            nodes = arrayListOf(media)
            basicInfo = InsPostBasicInfo().apply {
                this.id = id
                displayUrl = node.display_url
            }
            userProfile = owner ?: InsUserProfile().apply {
                this.userName = userName
                ownerId = bean?.userId
                profilePicUrl = bean?.avatarUrl
            }
        }
        return TimelineMapper.buildMedia(source, data).also { task = it }
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is StoryItem && node.id != null && other.node.id == node.id)

    override fun hashCode(): Int = node.id?.hashCode() ?: System.identityHashCode(this)
}
