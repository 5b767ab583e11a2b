package app.cache.disk

import ap.c0_2
import ap.i_2
import ap.m_2
import ap.w_2
import jo.b_2

internal class DiskCache(
    maxSize: Long,
    directory: c0_2,
    fileSystem: w_2,
    cleanupDispatcher: b_2,
) : Cache {
    override val fileSystem: m_2 = fileSystem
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
        val hashedKey = i_2.a_2.c(key).g("SHA-256").i()
        return cache.edit(hashedKey)?.let { CacheEditor(it) }
    }

    override fun get(key: String): DiskCacheSnapshot? {
        val hashedKey = i_2.a_2.c(key).g("SHA-256").i()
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
        fun newSink(): c0_2 = editor.file(1)
        fun newMetadataSink(): c0_2 = editor.file(0)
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
        override fun getMetadata(): c0_2 {
            // Clean files may be read only while the snapshot is open. Both getters fail fast
            // after close().
            check(!snapshot.closed) { "snapshot is closed" }
            return snapshot.entry.cleanFiles[0]
        }

        override fun getData(): c0_2 {
            check(!snapshot.closed) { "snapshot is closed" }
            return snapshot.entry.cleanFiles[1]
        }
    }
}
