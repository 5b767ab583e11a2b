package app.insta

import app.insta.model.InsPostDataNode
import java.util.concurrent.ConcurrentHashMap

/**
 * The timeline media caches of TimelineCache.kt under one name, for callers that write
 * TimelineCache.mediaCache or TimelineCache.isCached(url). The maps are the same instances.
 */
object TimelineCache {
    @JvmField
    val mediaCache: ConcurrentHashMap<String, InsPostDataNode> = app.insta.mediaCache

    @JvmField
    val sidecarCache: ConcurrentHashMap<String, ArrayList<InsPostDataNode>> = app.insta.sidecarCache

    @JvmStatic
    fun isCached(url: String): Boolean = app.insta.isCached(url)
}
