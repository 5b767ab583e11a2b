/*
 * Base for lists of personal profile items that a subclass builds once in createItems and that are
 * then cached. Profiles and downloaded media both become personal items through
 * PersonalBean.getOrCreate, marked as personal.
 */
package listeners

import app.insta.model.InsUserProfile
import app.timeline.PersonalBean
import downloads.db.DownloadInfo

abstract class PersonalItemsBase {
    private var cachedItems: List<PersonalBean>? = null

    val items: List<PersonalBean>?
        get() {
            // After the first non-null build, later reads return the same list without calling
            // createItems again.
            cachedItems?.let { return it }

            // A null result is not cached, so the next read of items calls createItems again.
            cachedItems = createItems()

            // Auto-update current to first item if available
            cachedItems?.getOrNull(0)?.let { PersonalBean.current = it }

            return cachedItems
        }

    fun profileToItem(insUserProfile: InsUserProfile) = PersonalBean.getOrCreate(
        insUserProfile.userName, insUserProfile.ownerId,
        insUserProfile.profilePicUrl, isPersonal = true
    )

    fun mediaToItem(mediaInfo: DownloadInfo) = PersonalBean.getOrCreate(
        mediaInfo.userName, mediaInfo.ownerId,
        mediaInfo.profilePicUrl, isPersonal = true
    )

    abstract fun createItems(): ArrayList<PersonalBean>?
}
