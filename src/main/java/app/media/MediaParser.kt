package app.media

import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsUserProfile
import org.json.JSONObject

/**
 * Reads one media item of the mobile API (an entry of "items", or the "media" of an explore
 * fill item) into post data.
 */
object MediaParser {

    /**
     * media_type 1 is a photo, 2 a video and 8 a carousel whose children are in carousel_media.
     * Returns null when the item yields no node with a display or video URL.
     */
    @JvmStatic
    fun parse(item: JSONObject): InsPostData? {
        val user = item.optJSONObject("user") ?: item.optJSONObject("owner")
        val profile = InsUserProfile()
        if (user != null) {
            profile.userName = user.optString("username")
            profile.fullName = user.optString("full_name")
            // pk is the numeric id of the mobile API; web payloads name it id.
            profile.ownerId = user.optString("pk").ifEmpty { user.optString("id") }
            profile.profilePicUrl = user.optString("profile_pic_url")
            profile.isPrivate = user.optBoolean("is_private")
        }

        val nodes = ArrayList<InsPostDataNode>()
        val carousel = item.optJSONArray("carousel_media")
        if (item.optInt("media_type") == 8 && carousel != null) {
            for (i in 0 until carousel.length()) {
                val child = carousel.optJSONObject(i) ?: continue
                parseNode(child, profile)?.let { nodes.add(it) }
            }
        } else {
            parseNode(item, profile)?.let { nodes.add(it) }
        }
        if (nodes.isEmpty()) {
            return null
        }

        val basicInfo = InsPostBasicInfo()
        basicInfo.id = item.optString("code").ifEmpty { item.optString("id") }
        // The post's own cover; a carousel without one uses its first child's.
        basicInfo.displayUrl = firstCandidate(item) ?: nodes[0].displayUrl
        basicInfo.takenAtTimestampInSeconds = item.optLong("taken_at")
        basicInfo.commentCount = item.optLong("comment_count", -1L)
        basicInfo.starCount = item.optLong("like_count", -1L)
        // caption is null, not an object, on posts without text.
        basicInfo.caption = item.optJSONObject("caption")?.optString("text")

        val postData = InsPostData()
        postData.basicInfo = basicInfo
        postData.userProfile = profile
        postData.nodes = nodes
        postData.parseClient = "api"
        return postData
    }

    private fun parseNode(media: JSONObject, owner: InsUserProfile): InsPostDataNode? {
        val node = InsPostDataNode()
        node.isVideo = media.optInt("media_type") == 2
        if (node.isVideo) {
            // The first version is the largest one.
            node.videoUrl = media.optJSONArray("video_versions")?.optJSONObject(0)?.optString("url")
        }
        node.displayUrl = firstCandidate(media)
        node.itemId = media.optString("id")
        node.owner = owner
        if (node.displayUrl.isNullOrEmpty() && node.videoUrl.isNullOrEmpty()) {
            return null
        }
        return node
    }

    private fun firstCandidate(media: JSONObject): String? {
        val url = media.optJSONObject("image_versions2")
            ?.optJSONArray("candidates")
            ?.optJSONObject(0)
            ?.optString("url")
        return if (url.isNullOrEmpty()) null else url
    }
}
