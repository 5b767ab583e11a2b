/*
 * Passes each account update to the activity's controller to show content, and does nothing while
 * the activity has no controller.
 */
package app.dalvalin

import app.account2.UserAccount
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity

class RecommendEventForwarder(private val activity: DalvaLinActivity)
  : ((UserAccount?) -> Unit) {

  override fun invoke(account: UserAccount?) {
    activity.controller?.showContent(account)
  }
}
