package app.wallpaper

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel

// Shows the thumbnail of the item at the given index
class WallpaperItemsContent(list: SnapshotStateList<MediaWallpaperModel>) {
    /**
     * A read-only view of the state list; reading it during composition lets Compose recompose an
     * item when the list changes.
     */
    val list: List<MediaWallpaperModel> = list

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // get throws for an index outside the list, so index must stay below the current list
        // size.
        val item = list.get(index)
        WallpaperThumbnail(index, item)
    }
}
