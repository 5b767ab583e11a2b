package app.cache.disk

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class DiskCache(
    maxSize: Long,
    directory: Path,
    fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : Cache {
    override val fileSystem: FileSystem = fileSystem
    private val cache = DiskLruCache(
        fileSystem,
        directory,
        cleanupDispatcher,
        maxSize
    )

    /**
     * Both edit and get hash the key with the same SHA-256 chain. If only one of them changes,
     * entries written by edit can no longer be found by get.
     */
    override fun edit(key: String): CacheEditor? {
        val hashedKey = key.encodeUtf8().sha256().hex()
        return cache.edit(hashedKey)?.let { CacheEditor(it) }
    }

    override fun get(key: String): DiskCacheSnapshot? {
        val hashedKey = key.encodeUtf8().sha256().hex()
        return cache.get(hashedKey)?.let { DiskCacheSnapshot(it) }
    }

    class CacheEditor(val editor: DiskLruCache.DiskLruEditor) {
        fun commitAndGet(): DiskCacheSnapshot? {
            val snapshot = editor.commitAndGet()
            return snapshot?.let { DiskCacheSnapshot(it) }
        }

        fun abort() {
            editor.complete(false)
        }

        // index 1 holds the data file, index 0 the metadata file
        fun newSink(): Path = editor.file(1)
        fun newMetadataSink(): Path = editor.file(0)
    }

    class DiskCacheSnapshot(val snapshot: DiskLruCache.DiskLruSnapshot) : Cache.CacheSnapshot {
        override fun edit(): CacheEditor? {
            return snapshot.edit()?.let { CacheEditor(it) }
        }

        override fun close() {
            snapshot.close()
        }

        /**
         * Index 0 must stay in step with newMetadataSink and index 1 with newSink.
         */
        override fun getMetadata(): Path {
            // Clean files may be read only while the snapshot is open. Both getters fail fast
            // after close().
            check(!snapshot.closed) { "snapshot is closed" }
            return snapshot.entry.cleanFiles[0]
        }

        override fun getData(): Path {
            check(!snapshot.closed) { "snapshot is closed" }
            return snapshot.entry.cleanFiles[1]
        }
    }
}
