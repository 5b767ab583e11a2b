/*
 * Turns the HTML of a fetched page into InsPostData for the URL it was built with, and is called
 * as a function with the page body. Post and reel URLs go to
 * PostPageParser.parsePostPageWithDefaults. Story URLs and every other URL, handled as a profile,
 * are read from the window._sharedData JSON inside the page. A story also needs a second network
 * fetch for its items. Both local parsers report failure by throwing InsParseException with a
 * numeric code, and before some of these codes they save the HTML through
 * MiscUtils.saveHtmlReport.
 */
package app.embed

import api.GraphqlUrls
import app.billing.util.MiscUtils
import app.parse2.SoldeDex
import app.insta.PostPageParser
import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsUserProfile
import app.ui2.AppUtils
import app.util.links.InstagramUrls
import com.synerix.android.ump.ins.parser.InsParseException
import com.google.android.play.core.appupdate.s_2
import org.json.JSONObject
import java.util.regex.Pattern

class InstagramPageParser(private val url: String, private val id: String?, private val userName: String?) : (String) -> InsPostData? {
    override fun invoke(body: String): InsPostData? {
        return when {
            // The checks run in order, so a URL that is both a story and a post is parsed as a
            // story.
            InstagramUrls.isStory(url) -> {
                fun parseDefaultContentFromHtml(
                    body: String,
                    url: String,
                    id: String?,
                    userName: String?,
                ): InsPostData {
                    var sharedData: String?
                    try {
                        // (.*) is greedy and does not cross newlines, so it captures up to the
                        // last ";" on that line; e.g. "window._sharedData = {\"a\":1};</script>"
                        // captures "{\"a\":1}".
                        val matcher = Pattern.compile("window._sharedData = (.*);").matcher(body)
                        sharedData = if (matcher.find() && matcher.groupCount() >= 1) {
                            matcher.group(1)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sharedData = null
                    }
                    // A capture that is not valid JSON is treated the same as missing shared data.
                    val jsonObject = try {
                        if (sharedData != null) JSONObject(sharedData) else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (jsonObject == null) {
                        // The not-logged-in marker is checked before the report is saved, so a
                        // logged-out page throws 1101 and leaves no HTML report.
                        if (body.contains("not-logged-in")) {
                            throw InsParseException(1101)
                        }
                        MiscUtils.saveHtmlReport(url, body, "story_no_share", 3301)
                        throw InsParseException(3301)
                    }
                    // The story owner is read from entry_data.StoriesPage[0].user; any missing
                    // level gives null rather than an exception.
                    val storyInfo = jsonObject.optJSONObject("entry_data")?.optJSONArray("StoriesPage")?.optJSONObject(0)
                    val userInfo = storyInfo?.optJSONObject("user")
                    val userId = userInfo?.optString("id")
                    // When there is no owner, the causes are tried in a fixed order: the
                    // not-logged-in marker gives 1101, a Challenge entry 1102, a private
                    // ProfilePage user 2201, and anything else is saved and gives 3306.
                    if (userInfo == null || userId.isNullOrEmpty()) {
                        if (body.contains("not-logged-in")) {
                            throw InsParseException(1101)
                        }
                        if (jsonObject.optJSONObject("entry_data")?.optJSONArray("Challenge") != null) {
                            throw InsParseException(1102)
                        }
                        val profileUser = jsonObject.optJSONObject("entry_data")?.optJSONArray("ProfilePage")
                            ?.optJSONObject(0)?.optJSONObject("graphql")?.optJSONObject("user")
                        if (profileUser != null && profileUser.optBoolean("is_private")) {
                            throw InsParseException(2201)
                        }
                        MiscUtils.saveHtmlReport(url, body, "story_no_user", 3306)
                        throw InsParseException(3306)
                    }

                    val story = InsPostData()
                    val userProfile = InsUserProfile()
                    userProfile.userName = userInfo.optString("username")
                    val fullName = userInfo.optString("full_name")
                    userProfile.fullName = fullName ?: ""
                    userProfile.profilePicUrl = userInfo.optString("profile_pic_url")
                    userProfile.ownerId = userId
                    story.userProfile = userProfile

                    var nodes: ArrayList<InsPostDataNode>? = null
                    try {
                        val highlight = storyInfo?.optJSONObject("highlight")
                        // The stories URL is built from the owner id and, for a highlight page,
                        // the highlight's id; without a highlight null is passed.
                        val items = AppUtils.fetchStoryItems(
                            GraphqlUrls.getStoriesUrl(userId, highlight?.optString("id")),
                            id,
                            userName
                        )
                        // Prefer the item whose id appears in the URL, else fall back to a single item
                        val element = items.firstOrNull { url.contains(it.itemId ?: "") }
                        nodes = if (element != null) arrayListOf(element) else null
                        if (nodes == null || nodes.isEmpty()) {
                            // When no item id appears in the URL, the last fetched item is used
                            // instead.
                            val fallback: InsPostDataNode? = items.lastOrNull()
                            if (fallback != null) {
                                nodes = s_2.i(arrayOf(fallback))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (nodes == null || nodes.isEmpty()) {
                        if (body.contains("not-logged-in")) {
                            throw InsParseException(1101)
                        }
                        if (jsonObject.optJSONObject("entry_data")?.optJSONArray("Challenge") != null) {
                            throw InsParseException(1102)
                        }
                        MiscUtils.saveHtmlReport(url, body, "story_no_media", 3302)
                        throw InsParseException(3302)
                    }
                    // nodes is non-empty at this point, so the basic display URL always comes from
                    // the first node.
                    val firstNode: InsPostDataNode? = nodes.getOrNull(0)
                    story.basicInfo = InsPostBasicInfo().apply {
                        displayUrl = firstNode?.displayUrl
                    }
                    story.nodes = nodes
                    return story
                }

                parseDefaultContentFromHtml(body, url, id, userName)
            }

            InstagramUrls.isPost(url) -> {
                // Posts and reels are handed to the same shared post parser.
                PostPageParser.parsePostPageWithDefaults(url, body)
            }

            InstagramUrls.isReel(url) -> {
                PostPageParser.parsePostPageWithDefaults(url, body)
            }

            else -> {
                // Every URL that is not a story, post or reel is treated as a profile page, and
                // the result holds just the profile picture.
                fun parseProfileContentFromHtml(
                    body: String,
                    source: String,
                ): InsPostData {
                    var sharedData: String?
                    try {
                        val matcher = Pattern.compile("window._sharedData = (.*);").matcher(body)
                        sharedData = if (matcher.find() && matcher.groupCount() >= 1) {
                            matcher.group(1)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sharedData = null
                    }
                    val jsonHead = try {
                        if (sharedData != null) JSONObject(sharedData) else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // As with stories, a missing or invalid shared-data JSON gives 1101 for a
                    // logged-out page and otherwise is saved and gives 3301.
                    if (jsonHead == null) {
                        if (body.contains("not-logged-in")) {
                            throw InsParseException(1101)
                        }
                        MiscUtils.saveHtmlReport(source, body, "profile_no_share", 3301)
                        throw InsParseException(3301)
                    }

                    // The owner is read from entry_data.ProfilePage[0].graphql.user; any missing
                    // level leaves owner and every value taken from it null.
                    val metaInfo =
                        jsonHead.optJSONObject("entry_data")?.optJSONArray("ProfilePage")?.optJSONObject(0)
                            ?.optJSONObject("graphql")
                    val owner = metaInfo?.optJSONObject("user")
                    val ownerId = owner?.optString("id")
                    // Despite its name, js_pic_url_hd holds the plain profile_pic_url; js_pic_url
                    // is the one that prefers the HD picture.
                    val js_pic_url_hd = owner?.optString("profile_pic_url")
                    // optString gives "" for a missing key, so an empty HD URL falls back to the
                    // plain one. A missing picture is caught by the empty check below.
                    val js_pic_url = owner?.optString("profile_pic_url_hd")?.takeIf { it.isNotEmpty() } ?: js_pic_url_hd
                    // A missing owner also ends here, because js_pic_url is then null.
                    if (js_pic_url == null || js_pic_url.length == 0) {
                        if (body.contains("not-logged-in")) {
                            throw InsParseException(1101)
                        }
                        MiscUtils.saveHtmlReport(source, body, "profile_no_media", 3303)
                        throw InsParseException(3303)
                    }

                    // The profile keeps the plain picture, while the caption, the basic display
                    // URL and the single non-video node use the picture that prefers HD.
                    return InsPostData().apply {
                        val userProfile = InsUserProfile().apply {
                            this.userName = owner?.optString("username")
                            this.fullName = owner?.optString("full_name") ?: ""
                            this.ownerId = ownerId
                            this.profilePicUrl = js_pic_url_hd
                        }
                        this.userProfile = userProfile
                        this.basicInfo = InsPostBasicInfo().apply {
                            caption = owner?.optString("full_name")
                            displayUrl = js_pic_url
                        }
                        this.nodes = s_2.i(arrayOf(InsPostDataNode().apply {
                            isVideo = false
                            displayUrl = js_pic_url
                        }))
                        // The result is tagged with the SoldeDex class name as the client that
                        // parsed it.
                        parseClient = SoldeDex::class.java.simpleName
                    }
                }
                parseProfileContentFromHtml(body, url)
            }
        }
    }
}
