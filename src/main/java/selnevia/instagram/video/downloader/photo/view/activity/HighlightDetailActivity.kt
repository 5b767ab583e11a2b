package selnevia.instagram.video.downloader.photo.view.activity

import android.webkit.CookieManager
import api.GraphqlUrls
import app.insta.mediaCache
import app.insta.model.InsPostDataNode
import app.insta.model.InsPostEdge
import app.insta.model.InsPostGroup
import app.insta.sidecarCache
import app.network.ApiResponse
import app.ui2.AppUtils
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity

/**
 * The items of one story highlight, to pick and download. Opened with the highlight's id
 * ("highlight_id") and title ("highlight_title").
 */
class HighlightDetailActivity : BatchDownloadActivity() {

    private var highlightId: String? = null
    private var highlightTitle: String? = null

    override fun readIntentExtras() {
        highlightId = intent.getStringExtra("highlight_id")
        highlightTitle = intent.getStringExtra("highlight_title")
    }

    override fun hasUsername(): Boolean = !highlightId.isNullOrEmpty()

    override fun resetTitle() {
        binding?.footerTextView?.text = highlightTitle
    }

    /**
     * Loads the highlight's items in one request; there is no next page. 2000 with the items,
     * 3000 when the highlight is empty, 3001 when the request fails.
     */
    override fun loadTimelineResult(): ApiResponse<InsPostGroup>? {
        val id = highlightId
        if (id.isNullOrEmpty()) return null
        val url = GraphqlUrls.getStoriesUrl("", id)
        return try {
            val cookie = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val nodes = AppUtils.fetchStoryItems(url, cookie, null)
            if (nodes.isEmpty()) {
                ApiResponse(url, "", 3000, null)
            } else {
                val page = "highlights/$id"
                // The whole tray is cached under its key, so the preview pages through it.
                sidecarCache[buildStoryUrl(page, nodes[0])] = nodes
                val group = InsPostGroup().apply {
                    this.nodes = nodes.map { createStoryItem(page, it) }
                }
                timelineResult = group
                ApiResponse(url, "", 2000, group)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResponse(url, "", 3001, null)
        }
    }

    companion object {
        @JvmField
        val defaultCode = 0

        /**
         * The link of a story tray: the story page of page (a user, or "highlights/<id>") followed
         * by the app's "insaver_add_story/" marker. Cutting at the marker gives the web page; an
         * item's link adds its id after the marker.
         */
        @JvmStatic
        fun buildStoryUrl(page: String?, node: InsPostDataNode): String {
            val owner = page ?: node.owner?.userName
            return "https://www.instagram.com/stories/$owner/insaver_add_story/"
        }

        /**
         * One story item as a list row: the thumbnail in url, the item link in title and the item
         * id in text. The node is kept in the media cache under that link, so parsing it needs no
         * request.
         */
        @JvmStatic
        fun createStoryItem(page: String?, node: InsPostDataNode): InsPostEdge {
            val link = buildStoryUrl(page, node) + node.itemId
            mediaCache[link] = node
            return InsPostEdge().apply {
                id = node.displayUrl
                url = node.displayUrl
                text = node.itemId
                title = link
                isVideo = node.isVideo
                owner = node.owner
            }
        }
    }
}
