/*
 * Builds post data for one post page from its markup: a nickname, a caption from the
 * og:description meta tag, a cache-merged profile, and media nodes. Nodes are read from carousel
 * items; when there are none, a single video or image element is tried instead.
 */
package app.parser

import android.webkit.URLUtil
import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsUserProfile
import app.insta.model.InsUserProfileCache
import app.parse.TextParser

object SinglePostParser : (String) -> InsPostData {
    override fun invoke(content: String): InsPostData {
        val nodes = ArrayList<InsPostDataNode>()
        val doc = TextParser.parse(content)
        val nicknameEle = doc.select("single-photo-nickname").getOrNull(0)
        val nicknameTemp = nicknameEle?.getElementsByTag("a")?.html()
        // A missing nickname element or link gives an empty nickname; a leading @ is removed.
        val nickname = if (nicknameEle == null || nicknameTemp == null) ""
            else if (nicknameTemp.startsWith("@")) nicknameTemp.substring(1)
            else nicknameTemp
        val captionMeta = doc.getElementsByTag("meta").firstOrNull {
            it.attr("property").equals("og:description")
        }

        // A fixed prefix containing the nickname and a fixed suffix are stripped from the meta
        // description; without that meta tag the caption stays null.
        val caption = captionMeta
            ?.attr("content")
            ?.replace("Instagram post added by ${nickname} ", "")
            ?.replace(" - Picuki.com", "")
        // Only the nickname is read from the page, so it fills both the user name and the full
        // name.
        val profileReceived = InsUserProfile()
        profileReceived.userName = nickname
        profileReceived.fullName = nickname
        val userProfile = InsUserProfileCache.mergeProfile(profileReceived)

        val basicInfo = InsPostBasicInfo()
        basicInfo.caption = caption
        val postData = InsPostData()
        postData.nodes = nodes
        postData.userProfile = userProfile
        postData.basicInfo = basicInfo
        postData.parseClient = "PicukiParser"

        val itemWrapper = doc.select("owl-carousel").getOrNull(0)
        val itemList = itemWrapper?.select("item")
        // try parse as <single-photo>
        if (itemList.isNullOrEmpty()) {
            val singlePhoto = doc.select("single-photo").getOrNull(0)
            val videoTag = singlePhoto?.getElementsByTag("video")?.getOrNull(0)
            // A video with no source URL does not fall back to an image; it reaches the exception
            // below.
            if (videoTag != null) {
                val thumb = videoTag.attr("poster")
                basicInfo.displayUrl = thumb
                val videoUrl = videoTag.getElementsByTag("source").getOrNull(0)?.attr("src")
                if (!videoUrl.isNullOrEmpty()) {
                    val node = InsPostDataNode()
                    node.isVideo = true
                    node.videoUrl = videoUrl
                    node.displayUrl = thumb
                    nodes.add(node)
                    return postData
                }
            } else {
                val imgTag = singlePhoto?.getElementsByTag("img")?.getOrNull(0)
                val imageUrl = imgTag?.attr("src")
                if (!imageUrl.isNullOrEmpty()) {
                    val node = InsPostDataNode()
                    node.isVideo = false
                    node.displayUrl = imageUrl
                    nodes.add(node)

                    basicInfo.displayUrl = imageUrl
                    return postData
                }
            }
        }
        // Reached when there are no carousel items and the single-photo element gave no usable
        // URL.
        if (itemList.isNullOrEmpty()) {
            throw Exception("Can not find any items")
        }

        // each carousel item holds either a video with a source or an image
        for (eachItemEle in itemList) {
            val videoTag = eachItemEle.getElementsByTag("video").getOrNull(0)
            val videoUrl = videoTag?.getElementsByTag("source")?.attr("src")

            // A video counts only when its source is a network URL. For example, a relative source
            // is nonempty but not a network URL, so the item keeps its videoUrl, is marked as not
            // a video, and takes its image src.
            val isVideo = !videoUrl.isNullOrEmpty() && URLUtil.isNetworkUrl(videoUrl)
            var imgUrl = if (isVideo) "" else eachItemEle.getElementsByTag("img").attr("src")
            if (!videoUrl.isNullOrEmpty() || !imgUrl.isNullOrEmpty()) {
                val postDataNode = InsPostDataNode()
                postDataNode.isVideo = isVideo
                postDataNode.videoUrl = videoUrl
                postDataNode.displayUrl = imgUrl
                nodes.add(postDataNode)
            }
        }

        // Video nodes have an empty display URL here, so the thumbnail comes from the first image
        // node.
        val thumbUrl = nodes.firstOrNull { !it.displayUrl.isNullOrEmpty() }?.displayUrl
        basicInfo.displayUrl = thumbUrl

        return postData
    }

}
