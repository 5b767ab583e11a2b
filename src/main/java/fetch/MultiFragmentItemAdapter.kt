package fetch

import app.insta.loadTimelinePage
import app.insta.model.InsPostGroup
import app.network.ApiResponse

/**
 * Loads a profile's timeline for a visitor without an Instagram login.
 */
object MultiFragmentItemAdapter {

    private const val MOBILE_USER_AGENT =
        "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"

    /**
     * The first page of [userName]'s posts (or the next one when [group] holds a cursor), asked
     * for without any cookie, as a mobile browser.
     */
    @JvmStatic
    fun loadFirstPage(userName: String, group: InsPostGroup?): ApiResponse<InsPostGroup> {
        return loadTimelinePage(userName, group, "", MOBILE_USER_AGENT)
    }
}
