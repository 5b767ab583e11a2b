/*
 * Turns the saved-media query reply into an InsPostGroup. It locates data.user.edge_saved_media,
 * takes the next-page cursor, and maps each edge node to an InsPostEdge, dropping edges without a
 * node. A missing saved-media object or edges array first saves a "no_saved" report through
 * MiscUtils, then throws InsParseException(3304). An empty edges array throws 3305 with no report.
 */
package app.insta

import app.billing.util.MiscUtils
import app.insta.model.InsPostEdge
import app.insta.model.InsPostGroup
import app.insta.model.InsUserProfile
import com.synerix.android.ump.ins.parser.InsParseException
import org.json.JSONObject

class UserMediaParser(private val userId: String) : (String) -> InsPostGroup {
    override fun invoke(content: String): InsPostGroup {
        // A non-JSON body makes the JSONObject constructor throw JSONException before any report
        // is saved.
        val userJson = JSONObject(content).optJSONObject("data")?.optJSONObject("user")

        val savedMedia = userJson?.optJSONObject("edge_saved_media") ?: run {
            MiscUtils.saveHtmlReport(userId, content, "no_saved", 3304)
            throw InsParseException(3304)
        }

        // The cursor is null when page_info is absent or has_next_page is false. getUserMedia then
        // leaves out "after".
        val cursor = savedMedia.optJSONObject("page_info")?.let {
            if (it.optBoolean("has_next_page")) {
                it.optString("end_cursor")
            } else {
                null
            }
        }

        val edges = savedMedia.optJSONArray("edges") ?: run {
            MiscUtils.saveHtmlReport(userId, content, "no_saved", 3304)
            throw InsParseException(3304)
        }

        if (edges.length() <= 0) {
            // 3305 separates "the user has no saved media" from a malformed reply.
            throw InsParseException(3305)
        }

        val postEdges = List(edges.length()) {
            val edge = edges.optJSONObject(it)
            val node = edge?.optJSONObject("node")
            if (node != null) {
                val owner = node.optJSONObject("owner")
                val userProfile = InsUserProfile().apply {
                    userName = owner?.optString("username")
                    ownerId = owner?.optString("id")
                }
                // The model slots are filled as the code dictates: display_url goes into id,
                // thumbnail_src into url, and the node id into text.
                InsPostEdge().also {
                    it.id = node.optString("display_url")
                    it.url = node.optString("thumbnail_src")
                    it.text = node.optString("id")
                    it.isVideo = node.optBoolean("is_video")
                    // A missing shortcode yields an empty path segment, because optString returns
                    // "".
                    it.title = "https://www.instagram.com/p/${node.optString("shortcode")}/"
                    // The caption is the first caption edge's text, and it becomes null if any
                    // step along the chain is missing.
                    it.extra = node.optJSONObject("edge_media_to_caption")?.optJSONArray("edges")
                        ?.optJSONObject(0)?.optJSONObject("node")?.optString("text")
                    it.owner = userProfile
                }
            } else {
                null
            }
        }.filterNotNull()

        // The group's profile carries only the requested userId and takes nothing from the reply.
        return InsPostGroup().also {
            it.userProfile = InsUserProfile().apply {
                ownerId = userId
            }
            it.text = cursor
            it.nodes = postEdges
        }
    }
}
