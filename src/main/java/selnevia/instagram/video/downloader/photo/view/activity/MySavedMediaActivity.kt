package selnevia.instagram.video.downloader.photo.view.activity

import android.webkit.CookieManager
import app.account.AccountManager
import app.insta.InsRequests
import app.insta.model.InsPostGroup
import app.network.ApiResponse
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity

/**
 * The posts the logged-in account saved on Instagram, to pick and download. Each load asks for
 * the next page after the one held in timelineResult.
 */
class MySavedMediaActivity : BatchDownloadActivity() {

    override fun readIntentExtras() {
        val account = AccountManager.curAccount
        username = account?.displayName
        profilePicUrl = account?.avatarUrl
    }

    override fun hasUsername(): Boolean = AccountManager.curAccount != null

    override fun loadTimelineResult(): ApiResponse<InsPostGroup>? {
        val userId = AccountManager.curAccount?.userId ?: return null
        val cookie = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val result = InsRequests.getUserMedia(timelineResult, userId, cookie, null)
        // Only a good page moves the cursor on; a failed one is asked for again next time.
        if (result.code == 2000) {
            timelineResult = result.data
        }
        return result
    }
}
