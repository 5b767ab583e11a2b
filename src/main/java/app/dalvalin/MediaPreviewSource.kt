/*
 * Builds the profile list for PersonalActivity, with the task author's bean first. Each profile
 * from AdManager.downloadsLiveData whose user name differs follows, converted by profileToItem. A
 * null live value leaves only the author.
 */
package app.dalvalin

import interstitial.AdManager
import listeners.PersonalItemsBase
import bean.TaskVO
import app.timeline.PersonalBean

class MediaPreviewSource(private val task: TaskVO) :
    PersonalItemsBase() {
    override fun createItems(): ArrayList<PersonalBean> {
        val items = ArrayList<PersonalBean>()
        val mediaInfo = task.mediaInfo
        val bean = PersonalBean.Factory.getOrCreate(
            mediaInfo.userName,
            mediaInfo.userId,
            mediaInfo.avatarUrl
        )
        items.add(bean)
        AdManager.downloadsLiveData.value?.forEach {
            if (it.userName != bean.userName) {
                items.add(profileToItem(it))
            }
        }
        return items
    }
}
