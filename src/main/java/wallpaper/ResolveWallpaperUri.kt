/*
 * Callback that parses the model's local Uri string and passes it, with the activity's media
 * picker launcher, to the live wallpaper helper.
 */
package wallpaper

import android.net.Uri
import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity
import app.common.RingtoneWallpaperHelper

class ResolveWallpaperUri(private val activity: SetPhotoWallpaperActivity, private val model: MediaWallpaperModel) : () -> Unit {
    override fun invoke() {
        RingtoneWallpaperHelper.setLiveWallpaper(Uri.parse(model.localUri), activity.mediaPickerLauncher, activity)
    }
}
