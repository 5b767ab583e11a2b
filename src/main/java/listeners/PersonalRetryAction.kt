/*
 * No-argument callback that makes the personal activity refresh its selection state.
 */
package listeners

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class PersonalRetryAction(private val activity: PersonalActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshSelectionState()
    }
}
