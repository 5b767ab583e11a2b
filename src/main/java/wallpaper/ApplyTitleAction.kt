/*
 * No-argument callback that applies the wallpaper for the stored title on the activity.
 */
package wallpaper

import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity

class ApplyTitleAction(private val activity: SetPhotoWallpaperActivity, private val title: String) : () -> Unit {
    override fun invoke() {
        activity.setWallpaperForType(title)
    }
}
