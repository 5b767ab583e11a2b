package app.cache.disk

import okio.FileSystem
import okio.Path

/**
 * A disk cache of entries kept under hashed keys, each a metadata file and a data file.
 */
internal interface Cache {
    val fileSystem: FileSystem

    /** Opens an editor for the key, or null while another edit of it is open. */
    fun edit(key: String): DiskCache.CacheEditor?

    /** The key's entry as it is now, or null when there is none. */
    fun get(key: String): DiskCache.DiskCacheSnapshot?

    /** A read of one entry; its files stay valid until close. */
    interface CacheSnapshot {
        fun edit(): DiskCache.CacheEditor?

        fun close()

        fun getMetadata(): Path

        fun getData(): Path
    }
}
