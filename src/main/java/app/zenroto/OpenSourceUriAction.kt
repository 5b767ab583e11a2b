/*
 * Deferred action that records the URL as the fragment's title, then asks the helper to set the
 * parsed URI as a ringtone through the fragment's launcher.
 */
package app.zenroto

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment
import app.common.RingtoneWallpaperHelper

class OpenSourceUriAction(
    private val activity: FragmentActivity,
    private val adapter: ZenroToFragment,
    private val url: String
) : () -> Unit{
    override fun invoke() {
        adapter.title = url
        RingtoneWallpaperHelper.setAsRingtone(
            Uri.parse(url),
            adapter.ringtoneLauncher,
            activity
        )
    }
}
