/*
 * Builds the list of profiles for the personal screen: the clicked profile first, then each
 * profile in AdManager.downloadsLiveData whose userName differs from it.
 */
package app.discover

import interstitial.AdManager
import app.insta.model.InsUserProfile
import app.timeline.PersonalBean
import listeners.PersonalItemsBase

class FrequentUsersProvider(
    private val user: InsUserProfile
) : PersonalItemsBase() {

    override fun createItems(): ArrayList<PersonalBean> {
        val list = mutableListOf<PersonalBean>()
        val item = profileToItem(user)
        list.add(item)
        // If the LiveData has no value yet, the list holds only the clicked profile. Duplicates
        // among the other profiles are kept.
        AdManager.downloadsLiveData.value?.let { others ->
            others.forEach {
                if (it.userName != item.userName) {
                    list.add(profileToItem(it))
                }
            }
        }
        return ArrayList(list)
    }
}
