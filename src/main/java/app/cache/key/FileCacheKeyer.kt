/*
 * Keys Coil file requests by path, optionally suffixed with modification time, e.g. "path:12345".
 */
package app.cache.key

import java.io.File
import coil.request.Options

class FileCacheKeyer(
    val includeModified: Boolean
) : CacheKeyer<File> {
    override fun key(item: File, context: Options): String {
        return if (includeModified) {
            "${item.path}:${item.lastModified()}"
        } else {
            item.path
        }
    }
}
