/*
 * Builds a home task's profile list. It puts the PersonalBean for taskKey first, with the task's
 * user id and avatar, which are null when there is no task. It then adds each profile from
 * AdManager.userProfiles whose userName differs from that bean's userId. A null profile list
 * leaves only the first entry.
 */
package app.score

import selnevia.instagram.video.downloader.photo.view.view.HomeTaskView
import app.timeline.PersonalBean
import listeners.PersonalItemsBase
import interstitial.AdManager
import java.util.ArrayList

class HomeTaskItemsProvider(private val taskKey: String, private val taskView: HomeTaskView): PersonalItemsBase() {

    override fun createItems(): ArrayList<PersonalBean> {
        val profileList = ArrayList<PersonalBean>()
        val userPersonal = PersonalBean.getOrCreate(taskKey,
            taskView.task?.mediaInfo?.userId,
            taskView.task?.mediaInfo?.avatarUrl
        )
        profileList.add(userPersonal)
        AdManager.userProfiles.value?.forEach {
            if (it.userName != userPersonal.userId) {
                profileList.add(profileToItem(it))
            }
        }
        return profileList
    }
}
