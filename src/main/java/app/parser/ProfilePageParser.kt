/*
 * Turns a profile page's markup into a post group. Load-more pages go whole to
 * LifecycleDestroyListener.parseFullPage along with the previous page. A first page is read
 * directly: its photo list items become nodes through parseEdges, and the load-more data-next link
 * becomes the group text. Header fields fill a profile, which is merged through
 * InsUserProfileCache before it is attached.
 */
package app.parser

import android.net.Uri
import app.insta.model.InsPostGroup
import app.insta.model.InsUserProfile
import app.insta.model.InsUserProfileCache
import app.parse.TextParser
import app.render.BitUtil
import app.util.LifecycleDestroyListener

class ProfilePageParser(
    private val isFullPage: Boolean,
    private val previousPage: InsPostGroup,
) : (String) -> InsPostGroup {
    override fun invoke(content: String): InsPostGroup {
        if (isFullPage) {
            return LifecycleDestroyListener.parseFullPage(TextParser.parse(content), previousPage)
        }

        val doc = TextParser.parse(content)
        val wrapper = doc.select("profile-box-photos").getOrNull(0)
        val nodes = wrapper?.getElementsByTag("li")
        // A missing photo wrapper or one with no list items throws an exception rather than
        // returning an empty group.
        if (nodes.isNullOrEmpty()) {
            throw Exception("No profile-box-photos found")
        }

        val loadMoreEle = doc.select("load-more-wrapper").getOrNull(0)
        val nextPage = loadMoreEle?.attr("data-next")

        val nextPageUri = if (nextPage != null) Uri.parse(nextPage) else null
        // The owner id comes from the id query parameter of the next-page link, so a page without
        // a load-more element leaves it null.
        val ownerId = nextPageUri?.getQueryParameter("id")

        val profileHeader = doc.select("profile-header").getOrNull(0)
        val profileInfo = profileHeader
            ?.select("profile-info")
            ?.getOrNull(0)
        val profileAvatarEle = profileInfo
            ?.select("profile-avatar")
            ?.getOrNull(0)
        val profilePicUrl = profileAvatarEle
            ?.getElementsByTag("img")
            ?.attr("src")
        val profileNameElement = profileInfo?.select("profile-name")?.getOrNull(0)
        val userName = profileNameElement
            ?.select("profile-name-top")
            ?.html()
            ?.let {
                // A leading @ is dropped, e.g. "@someone" becomes "someone".
                if (it.startsWith("@")) it.substring(1) else it
            }
        val fullName = profileNameElement
            ?.select("profile-name-bottom")
            ?.html()

        val profile = InsUserProfile()
        profile.userName = userName
        profile.ownerId = ownerId
        profile.profilePicUrl = profilePicUrl
        profile.fullName = fullName

        val postGroup = InsPostGroup()
        postGroup.userProfile = InsUserProfileCache.mergeProfile(profile)
        postGroup.text = nextPage
        postGroup.nodes = LifecycleDestroyListener.parseEdges(BitUtil.toArrayList(nodes))
        return postGroup
    }

}
