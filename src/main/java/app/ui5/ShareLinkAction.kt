/*
 * Posts a notification saying a link was copied, with a tap intent that opens MainActivity, under
 * the given id.
 */
package app.ui5

import android.content.Intent
import app.notification.NotificationHelper
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

class ShareLinkAction(private val activity: MainActivity) : (Int, String) -> Unit {
    override fun invoke(id: Int, link: String) {
        // An explicit intent for MainActivity with no extras attached.
        val intent = Intent(activity, MainActivity::class.java)
        NotificationHelper.showNotification(
            activity,
            id,
            activity.getString(R.string.instagram_link_copied),
            activity.getString(R.string.tap_to_download),
            activity.getString(R.string.instagram_link_copied),
            intent
        )
    }
}
