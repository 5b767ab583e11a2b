/*
 * Account callback that ignores the account it receives and only refreshes the personal activity's
 * header.
 */
package listeners

import app.account2.UserAccount
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class PersonalMediaRefreshAction(private val activity: PersonalActivity) : (UserAccount?) -> Unit {
    override fun invoke(account: UserAccount?) {
        activity.refreshHeader()
    }
}
