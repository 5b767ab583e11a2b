/*
 * Extracts post data from a post page's HTML by pulling JSON out of inline script assignments and
 * reading it in a fixed order. parsePostPage requires the window._sharedData object and optionally
 * reads the window.__additionalDataLoaded payload. It then tries shortcode_media, the first
 * PostPage item, the same lookups inside the payload, and finally the embed markup. The first
 * source that yields data wins, and parsePost maps a shortcode_media object. If none does, the
 * page is classified and an InsParseException with a numeric code is thrown; an HTML report is
 * saved first for the two generic codes.
 */
package app.insta

import android.text.Html
import app.embed.EmbedConfig
import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsUserProfile
import app.media.MediaParser
import app.billing.util.MiscUtils
import com.synerix.android.ump.ins.parser.InsParseException
import org.json.JSONObject
import org.jsoup.Jsoup
import java.util.regex.Pattern

object PostPageParser {

    /**
     * Returns null only when the node list is empty, which happens for a sidecar whose edges array
     * has no entries. A post without edge_sidecar_to_children always gets exactly one node.
     */
    fun parsePost(shortCodeMedia: JSONObject): InsPostData? {
        val owner = shortCodeMedia.optJSONObject("owner")
        val edges = shortCodeMedia.optJSONObject("edge_sidecar_to_children")?.optJSONArray("edges")
        val postData = InsPostData()
        val basicInfo = InsPostBasicInfo()
        val displayUrl = shortCodeMedia.optString("display_url")
        // Html.fromHtml decodes HTML entities such as &amp; inside the URL.
        basicInfo.displayUrl = Html.fromHtml(displayUrl ?: "").toString()
        // Falls back to 0 when taken_at_timestamp is missing or not a number.
        basicInfo.takenAtTimestampInSeconds = shortCodeMedia.optLong("taken_at_timestamp", 0L)
        // Only the first caption edge is read, and the caption is null when any level of the chain
        // is missing.
        basicInfo.caption = shortCodeMedia.optJSONObject("edge_media_to_caption")
            ?.optJSONArray("edges")
            ?.optJSONObject(0)
            ?.optJSONObject("node")
            ?.optString("text")
        postData.basicInfo = basicInfo
        // A missing owner object still yields a profile, with empty strings in every field.
        val profile = InsUserProfile()
        val profilePicUrl = owner?.optString("profile_pic_url")
        profile.profilePicUrl = Html.fromHtml(profilePicUrl ?: "").toString()
        profile.userName = owner?.optString("username") ?: ""
        profile.fullName = owner?.optString("full_name") ?: ""
        profile.ownerId = owner?.optString("id") ?: ""
        postData.userProfile = profile
        val nodeList = ArrayList<InsPostDataNode>()
        if (edges != null) {
            // Sidecar post: one node per child edge
            for (i in 0 until edges.length()) {
                // A child without a node object keeps isVideo false and gets empty URLs. Because
                // optString returns an empty string for a missing key, image children get an empty
                // videoUrl rather than null.
                val edgeNode = edges.optJSONObject(i).optJSONObject("node")
                val node = InsPostDataNode()
                node.isVideo = edgeNode?.optBoolean("is_video") ?: false
                val videoUrl = edgeNode?.optString("video_url")
                node.videoUrl = Html.fromHtml(videoUrl ?: "").toString()
                val nodeDisplayUrl = edgeNode?.optString("display_url")
                node.displayUrl = Html.fromHtml(nodeDisplayUrl ?: "").toString()
                node.itemId = edgeNode?.optString("id")
                nodeList.add(node)
            }
            postData.nodes = nodeList
        } else {
            val node = InsPostDataNode()
            node.isVideo = shortCodeMedia.optBoolean("is_video")
            val videoUrl = shortCodeMedia.optString("video_url")
            node.videoUrl = Html.fromHtml(videoUrl ?: "").toString()
            val nodeDisplayUrl = shortCodeMedia.optString("display_url")
            node.displayUrl = Html.fromHtml(nodeDisplayUrl ?: "").toString()
            node.itemId = shortCodeMedia.optString("id")
            nodeList.add(node)
            postData.nodes = nodeList
        }
        if (nodeList.isEmpty()) {
            return null
        }
        return postData
    }

    /**
     * Both flags are off here, so the embed fallback never runs and shortcode_media is never read
     * from the root of the additional payload.
     */
    fun parsePostPageWithDefaults(source: String, webPageContent: String): InsPostData {
        return parsePostPage(
            source = source,
            webPageContent = webPageContent,
            tryEmbedFallback = false,
            preferGraphql = false
        )
    }

    /**
     * source is only passed to MiscUtils.saveHtmlReport. preferGraphql lets the payload's root
     * shortcode_media win and turns off the early not-logged-in check. The embed fallback needs
     * both flags plus EmbedConfig.instance.isCacheEnabled. The method returns non-null data or
     * throws InsParseException.
     */
    fun parsePostPage(
        source: String,
        webPageContent: String,
        tryEmbedFallback: Boolean,
        preferGraphql: Boolean
    ): InsPostData {
        var shareDataString: String? = null
        try {
            // The capture is greedy and runs to the last semicolon on the same line, because a dot
            // does not match line breaks by default. For window._sharedData = {"a":1};</script>
            // the group is {"a":1}.
            val pattern = Pattern.compile("window._sharedData = (.*);")
            val matcher = pattern.matcher(webPageContent)
            if (matcher.find() && matcher.groupCount() >= 1) {
                shareDataString = matcher.group(1)
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        // A malformed capture makes the JSONObject constructor throw JSONException, which is
        // treated the same as missing shared data.
        val sharedDataRoot = try {
            if (shareDataString != null) JSONObject(shareDataString) else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (sharedDataRoot == null) {
            // Without shared data, a not-logged-in marker gives 1101 only when preferGraphql is
            // false; otherwise the page is reported and 3301 is thrown.
            if (webPageContent.contains("not-logged-in") && !preferGraphql) {
                throw InsParseException(1101)
            }
            MiscUtils.saveHtmlReport(
                source,
                webPageContent,
                "post_no_share",
                3301
            )
            throw InsParseException(3301)
        }
        val entryData = sharedDataRoot.optJSONObject("entry_data")
        var shortCodeMediaInfoJson: JSONObject? = null
        // Only the first PostPage entry is read. postPage is null when entry_data or the array is
        // missing, and the later steps accept that.
        val postPageArray = entryData?.optJSONArray("PostPage")
        val postPage = postPageArray?.optJSONObject(0)
        var additionalJson: String? = null
        try {
            // The first argument ends at the first comma, and the lazy group stops at the first
            // ');' after it. For window.__additionalDataLoaded('/p/x/',{"a":1}); the group is
            // {"a":1}. A ');' inside the JSON cuts the capture short, parsing fails, and the retry
            // below runs.
            val pattern = Pattern.compile("window.__additionalDataLoaded\\(.*?,(.*?)\\);")
            val matcher = pattern.matcher(webPageContent)
            if (matcher.find() && matcher.groupCount() >= 1) {
                additionalJson = matcher.group(1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var additionalData: JSONObject? = null
        if (additionalJson != null) {
            try {
                additionalData = JSONObject(additionalJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Retry with a greedy pattern when the lazy match gave no valid JSON
        if (additionalData == null) {
            var additionalJson: String? = null
            try {
                // [^,]* keeps the first argument free of commas, while the greedy group runs to
                // the last ');' on the line.
                val pattern = Pattern.compile("window.__additionalDataLoaded\\([^,]*,(.*)\\);")
                val matcher = pattern.matcher(webPageContent)
                if (matcher.find() && matcher.groupCount() >= 1) {
                    additionalJson = matcher.group(1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (additionalJson != null) {
                try {
                    additionalData = JSONObject(additionalJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Only with preferGraphql is shortcode_media read from the payload root; otherwise the
        // shared data's PostPage graphql is tried first.
        if (preferGraphql && additionalData != null) {
            try {
                val preloadData = additionalData
                shortCodeMediaInfoJson = preloadData.optJSONObject("shortcode_media")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (shortCodeMediaInfoJson == null) {
            val graphql = postPage?.optJSONObject("graphql")
            if (graphql != null) {
                shortCodeMediaInfoJson = graphql.optJSONObject("shortcode_media")
            }
        }
        var postData: InsPostData? = null
        // When shortcode_media exists, its result is kept even if parsePost returns null. PostPage
        // items are tried only when shortcode_media was not found, and a null result in either
        // case moves on to the additional payload.
        if (shortCodeMediaInfoJson != null) {
            postData = parsePost(shortCodeMediaInfoJson)
        } else {
            val items = postPage?.optJSONArray("items")
            if (items != null) {
                val firstItem = items.optJSONObject(0)
                if (firstItem != null) {
                    postData = MediaParser.parse(firstItem)
                }
            }
        }
        // Here shortcode_media sits under graphql, unlike the root lookup above, and items are
        // tried only when it is missing.
        if (postData == null && additionalData != null) {
            val graphql = additionalData.optJSONObject("graphql")
            val shortCodeMedia = graphql?.optJSONObject("shortcode_media")
            if (shortCodeMedia != null) {
                postData = parsePost(shortCodeMedia)
            } else {
                val items = additionalData.optJSONArray("items")
                if (items != null) {
                    val firstItem = items.optJSONObject(0)
                    if (firstItem != null) {
                        postData = MediaParser.parse(firstItem)
                    }
                }
            }
        }
        // Last resort: read an image post from the embed page markup
        if (postData == null && tryEmbedFallback && preferGraphql && EmbedConfig.instance.isCacheEnabled) {
            val document = Jsoup.parse(webPageContent)
            val embedBlocks = document.getElementsByClass("Embed")
            val mediaType =
                embedBlocks.getOrNull(0)?.attr("data-media-type")
            // A missing Embed block or data-media-type attribute counts as an image; only a type
            // containing Video skips this fallback.
            val isVideo = mediaType != null && mediaType.contains("Video")
            if (!isVideo) {
                val embedPostData = InsPostData()
                val mediaImages = document.getElementsByClass("EmbeddedMediaImage")
                val imageSrc = mediaImages.getOrNull(0)?.attr("src")
                // Without an image src nothing is built, and postData stays null for the error
                // checks below.
                if (!imageSrc.isNullOrEmpty()) {
                    val captionElements = document.getElementsByClass("Caption")
                    val caption = captionElements.getOrNull(0)?.text()
                    val basicInfo = InsPostBasicInfo()
                    basicInfo.displayUrl = imageSrc
                    basicInfo.caption = caption
                    embedPostData.basicInfo = basicInfo
                    val profile = InsUserProfile()
                    val authorName =
                        document.getElementsByClass("UsernameText").getOrNull(0)?.text()
                    val profilePic =
                        document.getElementsByClass("Avatar").getOrNull(0)
                            ?.getElementsByTag("img")
                    val profilePicSrc =
                        profilePic?.getOrNull(0)?.attr("src")
                    profile.profilePicUrl = profilePicSrc
                    profile.userName = authorName
                    profile.fullName = authorName
                    profile.ownerId = ""
                    embedPostData.userProfile = profile
                    val nodeList = ArrayList<InsPostDataNode>()
                    val postDataNode = InsPostDataNode()
                    postDataNode.isVideo = false
                    postDataNode.displayUrl = imageSrc
                    postDataNode.videoUrl = ""
                    postDataNode.itemId = ""
                    nodeList.add(postDataNode)
                    embedPostData.nodes = nodeList
                    postData = embedPostData
                }
            }
        }
        // Causes are checked in this order and the first match throws: a not-logged-in marker
        // gives 1101, a Challenge entry 1102, a private ProfilePage user 2201, a gated title
        // containing Restricted 2202, and a private user in the payload 2201. Only when none match
        // is the report saved and 3302 thrown.
        if (postData == null) {
            if (webPageContent.contains("not-logged-in")) {
                throw InsParseException(1101)
            }
            if (entryData?.optJSONArray("Challenge") != null) {
                throw InsParseException(1102)
            }
            val profilePageArray = entryData?.optJSONArray("ProfilePage")
            val profilePage = profilePageArray?.optJSONObject(0)
            val graphql = profilePage?.optJSONObject("graphql")
            val isPrivate = graphql?.optJSONObject("user")?.optBoolean("is_private") ?: false
            if (isPrivate) {
                throw InsParseException(2201)
            }
            val gatedArray = entryData?.optJSONArray("HttpGatedContentPage")
            val gatedTitle = gatedArray?.optJSONObject(0)?.optString("title")
            if (gatedTitle != null && gatedTitle.contains("Restricted")) {
                throw InsParseException(2202)
            }
            if (additionalData != null) {
                val graphqlData = additionalData.optJSONObject("graphql")
                val privateFlag = graphqlData?.optJSONObject("user")?.optBoolean("is_private")
                    ?: false
                if (privateFlag) {
                    throw InsParseException(2201)
                }
            }
            MiscUtils.saveHtmlReport(
                source,
                webPageContent,
                "post_no_media",
                3302
            )
            throw InsParseException(3302)
        }
        return postData
    }
}
