package app.wallpaper

import androidx.compose.runtime.snapshots.SnapshotStateList
import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel

// Key of the item at the given index, taken from the item itself
class IndexedWallpaperItemLambda(key: DownloadUrlSelector, list: SnapshotStateList<MediaWallpaperModel>) : Function1<Int, Any> {
    val key: Function2<Int, MediaWallpaperModel, Any> = key
    val list: List<MediaWallpaperModel> = list

    override fun invoke(index: Int): Any {
        // The list is read at call time. An index outside its bounds makes get throw.
        val item = list.get(index)
        return key(index, item)
    }
}
