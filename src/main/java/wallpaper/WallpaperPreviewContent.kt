/*
 * Provides the activity's view model through WallpaperStateHolder.state and renders the shared
 * WallpaperContent lambda inside it.
 */
package wallpaper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.home.WallpaperStateHolder
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity

@Composable
fun WallpaperPreviewContent(activity: SetPhotoWallpaperActivity) {
    CompositionLocalProvider(WallpaperStateHolder.state provides activity.viewModel, content = WallpaperContent.composable)
}
