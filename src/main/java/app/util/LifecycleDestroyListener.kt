package app.util

import app.insta.model.InsPostEdge
import app.insta.model.InsPostGroup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

/**
 * Reads the pages of the hashtag and profile mirror: a grid page lists each post as an `li`, and
 * a `load-more-wrapper` carries the next page's path in data-next.
 */
object LifecycleDestroyListener {

    /**
     * A load-more page: the posts of the page it continues followed by its `li` posts, its
     * next-page path (null on the last page) and the profile of the page it continues.
     */
    @JvmStatic
    fun parseFullPage(doc: Document, previousPage: InsPostGroup?): InsPostGroup {
        val group = InsPostGroup()
        group.userProfile = previousPage?.userProfile
        group.nodes = previousPage?.nodes.orEmpty() + parseEdges(doc.getElementsByTag("li"))
        group.text = doc.select("load-more-wrapper").getOrNull(0)?.attr("data-next")?.takeIf { it.isNotEmpty() }
        return group
    }

    /**
     * One edge per `li` that links to a post: title is the post's page, id and url the
     * thumbnail, text the post id (the last segment of the link), extra the thumbnail's alt text;
     * an item holding a `video` element is a video. Items without a link are skipped.
     */
    @JvmStatic
    fun parseEdges(items: List<Element>): ArrayList<InsPostEdge> {
        val edges = ArrayList<InsPostEdge>()
        for (li in items) {
            val link = li.getElementsByTag("a").firstOrNull { it.attr("href").isNotEmpty() }?.attr("href") ?: continue
            val img = li.getElementsByTag("img").getOrNull(0)
            val edge = InsPostEdge()
            edge.title = link
            edge.text = link.trimEnd('/').substringAfterLast('/')
            edge.id = img?.attr("src")
            edge.url = img?.attr("src")
            edge.extra = img?.attr("alt")
            edge.isVideo = li.getElementsByTag("video").isNotEmpty()
            edges.add(edge)
        }
        return edges
    }
}
