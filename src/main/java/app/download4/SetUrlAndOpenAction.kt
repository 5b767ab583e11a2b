/*
 * Sets the stored URL as the ringtone through the fragment's ringtoneLauncher. The fragment passes
 * it to the system permission dialog when write-settings permission is missing.
 */
package app.download4

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.common.RingtoneWallpaperHelper

class SetUrlAndOpenAction(
    private val activity: FragmentActivity,
    private val fragment: DownloadListFragment,
    val url: String
) : () -> Unit {
    override fun invoke() {
        // The URL is first saved on the page's view model, which is skipped when the binding or
        // the view model is null.
        val ringtoneDialog = fragment.binding?.viewModel
        if (ringtoneDialog != null) {
            ringtoneDialog.url = url
        }
        RingtoneWallpaperHelper.setAsRingtone(
            Uri.parse(url),
            fragment.ringtoneLauncher,
            activity
        )
    }
}
