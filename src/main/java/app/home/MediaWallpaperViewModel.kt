/*
 * Holds wallpaper-screen state: a player manager, a Compose snapshot list of wallpapers whose
 * changes recompose its readers, and a state flow with the selected wallpaper, null until one is
 * chosen.
 */
package app.home

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.player.PlayerManager
import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel
import kotlinx.coroutines.flow.MutableStateFlow

class MediaWallpaperViewModel : ViewModel() {
    @JvmField
    val playerManager: PlayerManager = PlayerManager()

    @JvmField
    val wallpapers: SnapshotStateList<MediaWallpaperModel> = SnapshotStateList()

    @JvmField
    val selectedWallpaper: MutableStateFlow<MediaWallpaperModel?> = MutableStateFlow(null)
}
