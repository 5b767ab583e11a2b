/*
 * No-argument callback that clears the personal activity's selections.
 */
package listeners

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class PersonalSyncAction(private val activity: PersonalActivity) : () -> Unit {
    override fun invoke() {
        activity.resetSelections()
    }
}
