/*
 * Loads a user's Instagram timeline page by page and turns feed JSON into InsPostGroup objects.
 * loadTimelinePage picks between a profile request for the first page and a paged GraphQL query
 * for later ones. It pages with the cursor stored in InsPostGroup.text and the owner id cached per
 * user name. parseFirstPage fills a group from a media-list object, setting the next cursor and
 * the posts.
 */
package app.insta

import http.HttpLoader
import api.GraphqlUrls
import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsPostEdge
import app.insta.model.InsPostGroup
import app.insta.model.InsUserProfileCache
import logging.AppLogger
import org.json.JSONObject
import app.network.ApiResponse
import app.network.HttpClient
import java.net.URLEncoder

fun loadTimelinePage(
    userName: String,
    group: InsPostGroup?,
    cookie: String?,
    userAgent: String?
): ApiResponse<InsPostGroup> {
    val url = "https://www.instagram.com/$userName/"
    var endCursor = group?.text
    AppLogger.logger.e { "InsTimeline:: endCursor: $endCursor" }
    // Paging happens only when a previous group carries a non-empty cursor; a null group or empty
    // cursor falls through to the first-page profile request.
    if (group != null && !endCursor.isNullOrEmpty()) {
        var userId: String? = null
        // The owner id is copied out while holding the monitor of InsUserProfileCache.instance; a
        // user with no cached profile leaves userId null.
        synchronized(InsUserProfileCache.instance) {
            InsUserProfileCache.profileCache[userName]?.let { userProfile ->
                userId = userProfile.ownerId
            }
        }
        // Without a cached owner id no request is sent, and an error response with code 3001 and
        // the profile URL is returned.
        val response = if (userId?.isNotEmpty() == true) {
            // Requests 12 posts after the cursor, e.g. {"id":"123","first":12,"after":"abc"},
            // URL-encoded as UTF-8 into the query string.
            val variables = JSONObject().also { jsonobj ->
                jsonobj.put("id", userId)
                jsonobj.put("first", 12)
                if (!endCursor.isNullOrEmpty()) jsonobj.put("after", endCursor)
            }
            val timelineUrl =
                "https://www.instagram.com/graphql/query/?query_hash=44efc15d3c13342d02df0b5a9fa3d33f&variables=" + URLEncoder.encode(
                    variables.toString(),
                    "UTF-8"
                )
            val request = HttpClient.request(timelineUrl, cookie, null, userAgent)
            HttpLoader.execute(request, TimelinePageParser(group))
        } else {
            HttpLoader.error(
                3001,
                url,
                "Load more timeline data error: can not find userId by $userName"
            )
        }
        return response
    }
    // First page: the profile response is parsed by UserInfoParser for this user name.
    val request = GraphqlUrls.getUserProfileRequest(userName, cookie, userAgent)
    return HttpLoader.execute(request, UserInfoParser(userName))
}

internal fun parseFirstPage(jsonobj: JSONObject, group: InsPostGroup) {
    val count = jsonobj.optInt("count")
    val pageInfo = jsonobj.optJSONObject("page_info")
    // The cursor is written only when has_next_page is true; otherwise group.text keeps its
    // earlier value.
    if (pageInfo?.optBoolean("has_next_page") == true)
        group.text = pageInfo.optString("end_cursor")
    AppLogger.logger.e { "InsTimeline:: parseFirstPage: count: $count" }
    val nodes = ArrayList<InsPostEdge>()
    jsonobj.optJSONArray("edges")?.let { edges ->
        for (i in 0 until edges.length()) {
            // Each edge must be a JSON object or the cast throws; edges without a node are
            // skipped.
            val edge = edges[i] as JSONObject
            edge.optJSONObject("node")?.let { node ->
                val postEdge = InsPostEdge()

                // Stored under the model's own names: text holds the post id, id the display URL,
                // url the thumbnail, title the permalink built from shortcode.
                val id = node.optString("id")
                postEdge.text = id
                val displayUrl = node.optString("display_url")
                postEdge.id = displayUrl
                val thumbnailSrc = node.optString("thumbnail_src")
                postEdge.url = thumbnailSrc

                postEdge.isVideo = node.optBoolean("is_video")
                val shortCode = node.optString("shortcode")
                postEdge.title =
                    "https://www.instagram.com/p/$shortCode/"

                val userProfile = group.userProfile
                val postNodeList = ArrayList<InsPostDataNode>()
                // A sidecar yields one data node per child. The single-node fallback below runs
                // when edge_sidecar_to_children is missing or has no edges array, since the inner
                // let then returns null. video_url is read only for nodes flagged as video.
                node.optJSONObject("edge_sidecar_to_children")?.let { edgeSidecarToChildren ->
                    edgeSidecarToChildren.optJSONArray("edges")?.let { edges2 ->
                        for (j in 0 until edges2.length()) {
                            val edge2 = edges2[j] as JSONObject
                            edge2.optJSONObject("node")?.let { node2 ->
                                val postDataNode2 = InsPostDataNode()
                                postDataNode2.isVideo = node2.optBoolean("is_video")
                                if (postDataNode2.isVideo)
                                    postDataNode2.videoUrl = node2.optString("video_url")
                                postDataNode2.displayUrl = node2.optString("display_url")
                                postDataNode2.itemId = node2.optString("id")
                                postDataNode2.owner = userProfile
                                postNodeList.add(postDataNode2)
                            }
                        }
                    }
                } ?: run {
                    val postDataNode = InsPostDataNode()
                    postDataNode.isVideo = node.optBoolean("is_video")
                    if (postDataNode.isVideo)
                        postDataNode.videoUrl = node.optString("video_url")
                    postDataNode.displayUrl = node.optString("display_url")
                    postDataNode.itemId = node.optString("id")
                    postDataNode.owner = userProfile
                    postNodeList.add(postDataNode)
                }

                val postBasicInfo = InsPostBasicInfo()
                postBasicInfo.displayUrl = postEdge.id
                val postData = InsPostData()
                postData.basicInfo = postBasicInfo
                postData.nodes = postNodeList
                postData.parseClient = "timeline"
                postEdge.postData = postData
                postData.userProfile = userProfile

                nodes.add(postEdge)
            }
        }
    }
    // Replaces any nodes the group held, so it keeps only this page's posts.
    group.nodes = nodes
}
