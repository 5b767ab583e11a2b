/*
 * Parses a response's items array into a fresh InsPostGroup, delegating each item to
 * MediaItemParser.parseItem and copying the user profile from the page it was built with.
 */
package app.insta

import app.insta.model.InsPostEdge
import app.insta.model.InsPostGroup
import logging.AppLogger
import org.json.JSONArray
import org.json.JSONObject

//解析timeline每一条的nodes
class TimelinePageParser2(private val page: InsPostGroup) : Function1<String, InsPostGroup> {
    private val pageSize = 15

    override fun invoke(content: String): InsPostGroup {
        AppLogger.logger.e { "InsTimelineV2:: parseFirstPage: content.length: ${content.length}" }
        val jsonobj = JSONObject(content)
        var nodes: ArrayList<InsPostEdge>
        val items: JSONArray? = jsonobj.optJSONArray("items")
        return InsPostGroup().also { group ->
            if (items != null && items.length() > 0) {
                nodes = ArrayList()
                group.nodes = nodes
                for (i in 0 until items.length()) {
                    val item = items.optJSONObject(i)
                    // The profile is copied only when there is at least one item, so an empty
                    // response leaves it unset.
                    if (i == 0)
                        group.userProfile = page.userProfile
                    MediaItemParser.parseItem(item, group).let { node ->
                        nodes.add(node)
                    }
                }
            }

            // Only a full page signals more: 15 nodes give text "hasMore", while 14 nodes or no
            // items give null.
            group.text = group.nodes?.takeIf { it.count() == pageSize }?.let { "hasMore" }
        }
    }
}
