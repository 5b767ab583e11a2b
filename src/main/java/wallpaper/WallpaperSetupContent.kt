/*
 * Builds the home and lock actions from the activity and wires them into WallpaperActions.
 * isVideoDownload is true only on Android N (API 24) and later.
 */
package wallpaper

import android.os.Build
import androidx.compose.runtime.Composable
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity
import app.wallpaper.WallpaperActions

@Composable
fun WallpaperSetupContent(activity: SetPhotoWallpaperActivity) {
    // Both actions are rebuilt on each recomposition and hold only the activity.
    val homeAction = SetHomeWallpaperAction(activity)
    val lockAction = SetLockWallpaperAction(activity)
    WallpaperActions(
        isVideoDownload = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N,
        // Nothing happens while no wallpaper is selected.
        homeClick = { model -> model?.let(homeAction) },
        onLockKey = { model -> model?.let(lockAction) }
    )
}
