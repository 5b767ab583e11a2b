/*
 * Wraps the library's DiskLruCache so callers use plain string keys and two files per entry,
 * metadata and data. Every lookup or edit first hashes the key with SHA-256 to hex, and results
 * come back wrapped in CacheEditor or DiskCacheSnapshot. Once a snapshot is closed or turned into
 * an editor, its file getters refuse to run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache.disk

import coil.disk.DiskLruCache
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
    /**
     * A value count of 2 gives each entry the two files that index 0 and index 1 refer to.
     */
    private val cache = DiskLruCache(
        fileSystem,
        directory,
        cleanupDispatcher,
        maxSize,
        1,
        2
    )

    override fun edit(key: String): CacheEditor? {
        // Any key, whatever its length or characters, becomes a fixed 64-character lowercase hex
        // name usable as a cache key.
        val hashedKey = key.encodeUtf8().sha256().hex()
        return cache.edit(hashedKey)?.let { CacheEditor(it) }
    }

    override fun get(key: String): DiskCacheSnapshot? {
        val hashedKey = key.encodeUtf8().sha256().hex()
        return cache.get(hashedKey)?.let { DiskCacheSnapshot(it) }
    }

    class CacheEditor(private val editor: DiskLruCache.Editor) {
        fun commitAndGet(): DiskCacheSnapshot? {
            val snapshot = editor.commitAndGet()
            return snapshot?.let { DiskCacheSnapshot(it) }
        }

        fun abort() {
            editor.abort()
        }

        // index 1 holds the data file, index 0 the metadata file
        fun newSink(): Path = editor.file(1)
        fun newMetadataSink(): Path = editor.file(0)
    }

    class DiskCacheSnapshot(private val snapshot: DiskLruCache.Snapshot) : Cache.CacheSnapshot {
        /**
         * Both close and edit set this, so getMetadata and getData throw IllegalStateException
         * afterwards.
         */
        private var closed = false

        // Editing closes this snapshot first, as the served DiskLruCache requires.
        override fun edit(): CacheEditor? {
            closed = true
            return snapshot.closeAndEdit()?.let { CacheEditor(it) }
        }

        override fun close() {
            closed = true
            snapshot.close()
        }

        override fun getMetadata(): Path {
            check(!closed) { "snapshot is closed" }
            return snapshot.entry.cleanFiles[0]
        }

        override fun getData(): Path {
            check(!closed) { "snapshot is closed" }
            return snapshot.entry.cleanFiles[1]
        }
    }
}
