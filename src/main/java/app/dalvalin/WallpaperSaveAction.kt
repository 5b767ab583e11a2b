/*
 * Sets the live wallpaper from a local file. The stored URI string is parsed and handed to
 * RingtoneWallpaperHelper, together with the controller's activity and the result launcher it
 * registered at construction.
 */
package app.dalvalin

import android.net.Uri
import app.common.RingtoneWallpaperHelper

class WallpaperSaveAction(
    private val owner: DalvaLinController,
    private val wallpaperUri: String
) : () -> Unit {
    override fun invoke() {
        val activity = owner.activity
        if (activity != null) {
            RingtoneWallpaperHelper.setLiveWallpaper(
                Uri.parse(wallpaperUri),
                owner.permissionLauncher,
                activity
            )
        }
    }
}
