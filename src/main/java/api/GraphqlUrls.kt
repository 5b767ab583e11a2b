/*
 * Builds Instagram request URLs and requests. Each URL builder fills a variables map, turns it
 * into JSON with Gson, URL-encodes it as UTF-8 and appends it to a GraphQL query URL with a fixed
 * query hash. The profile method builds an OkHttp request through HttpClient with an app-id header
 * and logs the URL first.
 */
package api

import app.network.HttpClient
import com.google.gson.Gson
import okhttp3.Request as HttpRequest
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import logging.AppLogger

object GraphqlUrls {
    val queryCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * Asks for either the owner's story reel or one highlight reel, never both. A null or empty
     * highlightId fills reel_ids with ownerId. Any other value fills highlight_reel_ids and leaves
     * reel_ids empty.
     */
    fun getStoriesUrl(ownerId: String, highlightId: String?): String {
        val variables = hashMapOf<String, Any>().apply {
            if (highlightId.isNullOrEmpty()) {
                put("reel_ids", listOf(ownerId))
                put("highlight_reel_ids", emptyList<Any>())
            } else {
                put("reel_ids", emptyList<Any>())
                put("highlight_reel_ids", listOf(highlightId))
            }

            // The remaining keys are always sent with fixed empty or false values.
            put("tag_names", emptyList<Any>())
            put("location_ids", emptyList<Any>())
            put("precomposed_overlay", false)
            put("show_story_viewer_list", false)
            put("story_viewer_cursor", "")
            put("stories_video_dash_manifest", false)
        }
        // The JSON, for example {"reel_ids":["123"],...}, has its quotes, braces and commas
        // percent-escaped by URLEncoder so it fits in the query string. Key order follows HashMap
        // iteration, not insertion order.
        return "https://www.instagram.com/graphql/query/?query_hash=52a36e788a02a3c612742ed5146f1676&variables=${
            URLEncoder.encode(
                Gson().toJson(variables), "UTF-8"
            )
        }"
    }

    /**
     * Unlike getStoriesUrl, this always targets exactly one highlight reel and sets
     * show_story_viewer_list to true. Gson writes the empty arrays as [].
     */
    fun getHighlightReelsUrl(highlightReelId: String): String {
        val variables = hashMapOf<String, Any>().apply {
            put("reel_ids", emptyArray<String>())
            put("tag_names", emptyArray<String>())
            put("location_ids", emptyArray<String>())
            put("highlight_reel_ids", arrayOf(highlightReelId))
            put("precomposed_overlay", false)
            put("show_story_viewer_list", true)
            put("story_viewer_cursor", "")
            put("stories_video_dash_manifest", false)
        }
        return "https://www.instagram.com/graphql/query/?query_hash=90709b530ea0969f002c86a89b4f2b8d&variables=${
            URLEncoder.encode(
                Gson().toJson(
                    variables
                ), "UTF-8"
            )
        }"
    }

    fun getUserProfileRequest(userName: String, cookies: String?, userAgent: String?): HttpRequest {
        val url = "https://i.instagram.com/api/v1/users/web_profile_info/?username=" + userName
        val header = hashMapOf<String, String>().also {
            // This is the only header added here; cookies and userAgent are passed straight to
            // HttpClient.request.
            it["x-ig-app-id"] = "YOUR_IG_APP_ID"
        }

        // The message is built inside the lambda given to the logger.
        AppLogger.logger.log {
            "InsTimeline:: getUserInfoRequest: url: ${url}"
        }

        return HttpClient.request(url, cookies, header, userAgent)
    }
}
