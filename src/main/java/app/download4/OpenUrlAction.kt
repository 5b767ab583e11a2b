/*
 * Sets the file at the stored URL as the ringtone through the fragment's ringtoneLauncher.
 * setRingtone gives it to the reward dialog as the action to run.
 */
package app.download4

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.common.RingtoneWallpaperHelper

class OpenUrlAction(
    private val activity: FragmentActivity,
    private val fragment: DownloadListFragment,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        RingtoneWallpaperHelper.setAsRingtone(
            Uri.parse(url),
            fragment.ringtoneLauncher,
            activity
        )
    }
}
