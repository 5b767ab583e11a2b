/*
 * No-argument callback that has the personal activity update its download visibility.
 */
package listeners

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class PersonalLoadMoreAction(private val activity: PersonalActivity) : () -> Unit {
    override fun invoke() {
        activity.updateDownloadVisibility()
    }
}
