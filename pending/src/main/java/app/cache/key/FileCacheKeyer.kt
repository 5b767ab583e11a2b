package app.cache.key

import java.io.File
import z5.j_2

class FileCacheKeyer(
    val includeModified: Boolean
) : CacheKeyer<File> {
    override fun key(item: File, context: j_2): String {
        // With includeModified, editing the file changes the key, e.g. "/a.jpg:12345".
        return if (includeModified) {
            "${item.path}:${item.lastModified()}"
        } else {
            item.path
        }
    }
}
