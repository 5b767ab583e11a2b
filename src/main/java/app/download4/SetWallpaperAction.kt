/*
 * Sets the video at src as the live wallpaper through the fragment's wallpaperLauncher. Nothing
 * happens if the fragment no longer has an activity.
 */
package app.download4

import android.net.Uri
import app.common.RingtoneWallpaperHelper

class SetWallpaperAction(val fragment: DownloadListFragment, val src: String) : () -> Unit {
    override fun invoke() {
        val act = fragment.activity
        if (act != null) {
            RingtoneWallpaperHelper.setLiveWallpaper(Uri.parse(src), fragment.wallpaperLauncher, act)
        }
    }
}
