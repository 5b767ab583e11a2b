/*
 * Selection toggle callback that ignores the selected flag and refreshes the remaining count.
 */
package listeners

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class PersonalToggleAction(private val activity: PersonalActivity) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        activity.refreshRemainCount()
    }
}
