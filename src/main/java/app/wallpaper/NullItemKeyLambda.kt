package app.wallpaper

import androidx.compose.runtime.snapshots.SnapshotStateList
import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel

// Content type of the item at the given index; items have none
class NullItemKeyLambda(list: SnapshotStateList<MediaWallpaperModel>) : Function1<Int, Any?> {
    val list: List<MediaWallpaperModel> = list

    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index, even though its result is unused.
        list.get(index)
        return null
    }
}
