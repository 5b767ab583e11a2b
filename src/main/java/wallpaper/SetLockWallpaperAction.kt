/*
 * Callback that applies the given wallpaper model through the activity's shared applyWallpaper,
 * using the "home_lock" target string.
 */
package wallpaper

import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity

class SetLockWallpaperAction(private val activity: SetPhotoWallpaperActivity) : (MediaWallpaperModel) -> Unit {
    override fun invoke(model: MediaWallpaperModel) {
        SetPhotoWallpaperActivity.applyWallpaper(activity, "home_lock", model)
    }
}
