/*
 * Parses a tag page into a post group. Load-more responses go to
 * LifecycleDestroyListener.parseFullPage with the old result. A first page turns its list items
 * into nodes, keeps the data-next link as text, and attaches a profile named by the tag and
 * flagged as a tag.
 */
package app.parser

import app.insta.model.InsPostGroup
import app.insta.model.InsUserProfile
import app.parse.TextParser
import app.render.BitUtil
import app.util.LifecycleDestroyListener

class TagPageParser(
    private val loadMore: Boolean,
    private val oldResult: InsPostGroup?,
    private val tag: String
) : (String) -> InsPostGroup {
    override fun invoke(content: String): InsPostGroup {
        if (loadMore) {
            return LifecycleDestroyListener.parseFullPage(TextParser.parse(content), oldResult)
        }

        val doc = TextParser.parse(content)
        val wrapper = doc.select("box-photos").getOrNull(0)
        // A missing wrapper gives an empty node list instead of an exception.
        val nodes = if (wrapper != null) BitUtil.toArrayList(wrapper.getElementsByTag("li")) else ArrayList()

        val loadMoreEle = doc.select("load-more-wrapper").getOrNull(0)
        val nextPage = loadMoreEle?.attr("data-next")

        val profile = InsUserProfile()
        profile.userName = tag
        profile.isTag = true

        val postGroup = InsPostGroup()
        postGroup.text = nextPage
        postGroup.nodes = LifecycleDestroyListener.parseEdges(nodes)
        postGroup.userProfile = profile
        return postGroup
    }
}
