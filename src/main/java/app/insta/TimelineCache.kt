/*
 * Two process-wide concurrent maps keyed by URL hold single media nodes and sidecar node lists;
 * isCached checks both.
 */
package app.insta

import app.insta.model.InsPostDataNode
import java.util.concurrent.ConcurrentHashMap

val mediaCache = ConcurrentHashMap<String, InsPostDataNode>()
val sidecarCache = ConcurrentHashMap<String, ArrayList<InsPostDataNode>>()

fun isCached(url: String): Boolean {
    return mediaCache.containsKey(url) || sidecarCache.containsKey(url)
}
