/*
 * Turns a timeline post edge into a TaskVO download task. An existing task found by the edge's
 * title is reused as is; otherwise a new one is built from the post data. buildMedia makes one
 * LinkInfo for each usable video or photo node. It then wraps those links with a DownloadInfo made
 * from the post's basic info and owner profile, stamped with the current time.
 */
package timeline

import android.content.Context
import interstitial.AdManager
import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsPostEdge
import app.insta.model.InsUserProfile
import com.synerix.android.downloads.db.LinkInfo
import downloads.db.DownloadInfo
import bean.TaskVO

object TimelineMapper {

    /**
     * Transforms the raw data node into a TaskVO.
     */
    fun resolveMedia(context: Context?, timeLineDataNode: InsPostEdge): TaskVO? {
        // 1. Check for existing downloads (Task) first
        var mediaTask = AdManager.findMediaTask(context, timeLineDataNode.title)

        // A found task is returned unchanged, so the caption fallback below applies only to newly
        // built tasks.
        if (mediaTask == null) {
            // Building needs both the post data and the title. If either is null, the method
            // returns null and no task is created.
            val postData = timeLineDataNode.postData ?: return null
            val currentUrl = timeLineDataNode.title ?: return null

            mediaTask = buildMedia(currentUrl, postData)

            // Fallback: If caption is missing in network data, use local extra
            val info = mediaTask.mediaInfo
            // When the built caption is null or empty, the edge's extra is used instead. For
            // example, an extra of "null" gives "", "hi" gives "hi", and a null extra leaves the
            // caption null.
            if (info.caption.isNullOrEmpty()) {
                val isNullStr = timeLineDataNode.extra == "null"
                info.caption =  if (isNullStr) "" else timeLineDataNode.extra
            }
        }
        return mediaTask
    }

    /**
     * Helper to build TaskVO from raw post data
     */
    fun buildMedia(source: String, postData: InsPostData): TaskVO {
        val nodes: ArrayList<InsPostDataNode>? = postData.nodes
        val linkList = ArrayList<LinkInfo>()
        if (nodes != null) {
            for (node in nodes) {
                // A video node without a videoUrl adds no link. When present, the node's
                // displayUrl is carried along as the video link's displayUrl.
                if (node.isVideo) {
                    val videoUrl: String? = node.videoUrl
                    if (videoUrl != null) {
                        val info = LinkInfo.Builder().apply {
                            url = videoUrl
                            this.source = source
                            this.type = "video"
                            node.displayUrl?.let { displayUrl = it }
                        }
                        linkList.add(LinkInfo(info))
                    }
                } else {
                    // A photo node needs a displayUrl, which becomes that link's url. Without one,
                    // the node adds nothing.
                    node.displayUrl?.let { displayUrl ->
                        val linkInfo = LinkInfo.Builder().apply {
                            url = displayUrl
                            this.source = source
                            this.type = "photo"
                        }
                        linkList.add(LinkInfo(linkInfo))
                    }
                }
            }
        }
        val insPostBasicInfo: InsPostBasicInfo? = postData.basicInfo
        val insUserProfile: InsUserProfile? = postData.userProfile
        // Only a single link sets the media type from that link. Zero or several links count as
        // "photo", so a post with two video links is still typed "photo".
        val mediaType = if (linkList.size == 1) linkList[0].type else "photo"

        // The cover prefers the post's own display url and falls back to the first link's url. For
        // example, a post without basic info but with links uses link 0's url, and a post with
        // neither gets null.
        val displayUrl: String? = insPostBasicInfo?.displayUrl
            ?: if (linkList.size > 0) linkList[0].url else null
        val userName = insUserProfile?.userName
        val fullName = insUserProfile?.fullName
        val profilePicUrl = insUserProfile?.profilePicUrl
        val caption = insPostBasicInfo?.caption

        val currentTimeMillis = System.currentTimeMillis()

        // The source string is stored as the task's identifying address, alongside the owner's
        // profile fields and the post caption.
        val homeInfo = DownloadInfo(
            source, userName, fullName, null, profilePicUrl, caption,
            displayUrl, 0L, currentTimeMillis, mediaType, 0L, -1, 0, null
        )
        return TaskVO(homeInfo, linkList)
    }
}
