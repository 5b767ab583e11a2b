/*
 * Converts one media item from a JSON list response into an InsPostEdge. The edge's postData holds
 * one InsPostDataNode for each image or video. parseItem fills the edge's own fields from the
 * top-level item. It then calls parseMedia either once on the item itself or once for each
 * carousel child, and passes the same edge every time so that parseMedia can fill edge.extra.
 * Every node gets the group's userProfile as it is, so the profile is null unless the group had
 * one set before the call.
 */
package app.insta

import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsPostEdge
import app.insta.model.InsPostGroup
import app.insta.model.InsUserProfile
import logging.AppLogger
import org.json.JSONObject

object MediaItemParser {

    /**
     * The edge's id and url both hold the first image candidate URL, text holds the item id, and
     * title is a permalink built from the item's code.
     */
    fun parseItem(item: JSONObject, user: InsPostGroup): InsPostEdge {
        val v2Count = item.optInt("like_count")
        AppLogger.d(V2CountLog(v2Count))
        val imgEdge = InsPostEdge()
        imgEdge.text = item.optString("id")
        val imgUrl = item.optJSONObject("image_versions2")
            ?.optJSONArray("candidates")
            ?.optJSONObject(0)
            ?.optString("url")
        imgEdge.id = imgUrl
        imgEdge.url = imgUrl
        imgEdge.isVideo = item.optInt("media_type") == 2
        imgEdge.title = "https://www.instagram.com/p/${item.optString("code")}/"
        val mediaType = item.optInt("media_type")
        val nodeList = ArrayList<InsPostDataNode>()
        // Types 1 and 2 are single media, anything else is read as a carousel
        if (mediaType == 1 || mediaType == 2) {
            nodeList.add(parseMedia(item, user.userProfile, imgEdge))
        } else {
            val carouselMedia = item.optJSONArray("carousel_media")
            // A non-single item without carousel_media gives an empty node list, not an error.
            // Null children are skipped, so three children with one null give two nodes.
            if (carouselMedia != null) {
                for (j in 0 until carouselMedia.length()) {
                    val carouselItem = carouselMedia.optJSONObject(j)
                    if (carouselItem != null) {
                        val node = parseMedia(carouselItem, user.userProfile, imgEdge)
                        nodeList.add(node)
                    }
                }
            }
        }
        val basicInfo = InsPostBasicInfo()
        basicInfo.displayUrl = imgEdge.id
        val data = InsPostData()
        data.basicInfo = basicInfo
        data.userProfile = user.userProfile
        data.nodes = nodeList
        data.parseClient = "timeline"
        imgEdge.postData = data
        return imgEdge
    }

    fun parseMedia(
        item: JSONObject,
        profile: InsUserProfile?,
        edge: InsPostEdge
    ): InsPostDataNode {
        // optString returns an empty string, not null, for a missing key, so once the first call
        // sets extra it stays fixed. A carousel therefore keeps only the first child's
        // accessibility caption.
        if (edge.extra == null) {
            edge.extra = item.optString("accessibility_caption")
        }
        val node = InsPostDataNode()
        val isVideo = item.optInt("media_type") == 2
        node.isVideo = isVideo
        if (isVideo) {
            val videoVersions = item.optJSONArray("video_versions")?.optJSONObject(0)
            node.videoUrl = videoVersions?.optString("url")
        }
        val displayUrl = item.optJSONObject("image_versions2")
            ?.optJSONArray("candidates")
            ?.optJSONObject(0)
            ?.optString("url")
        node.displayUrl = displayUrl
        node.itemId = item.optString("id")
        node.owner = profile
        return node
    }
}
