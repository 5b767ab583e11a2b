/*
 * Provides the activity's view model through WallpaperStateHolder.state, so WallpaperSetupContent
 * and anything beneath it can read the view model without a parameter.
 */
package wallpaper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.home.WallpaperStateHolder
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity

@Composable
fun WallpaperPickerContent(activity: SetPhotoWallpaperActivity) {
    CompositionLocalProvider(WallpaperStateHolder.state provides activity.viewModel) {
        WallpaperSetupContent(activity)
    }
}
