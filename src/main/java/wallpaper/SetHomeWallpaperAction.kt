/*
 * Callback that applies the given wallpaper model through the activity's shared applyWallpaper,
 * using the "home" target string.
 */
package wallpaper

import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity

class SetHomeWallpaperAction(private val activity: SetPhotoWallpaperActivity) : (MediaWallpaperModel) -> Unit {
    override fun invoke(model: MediaWallpaperModel) {
        SetPhotoWallpaperActivity.applyWallpaper(activity, "home", model)
    }
}
