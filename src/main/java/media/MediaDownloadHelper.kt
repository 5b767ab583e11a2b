package media

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import app.insta.InsRequests
import app.insta.model.InsPostGroup
import app.network.ApiResponse
import bean.TaskVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Loads the logged-in user's saved posts for the home "My saved media" card, and gives the name a
 * task's files and download work are filed under.
 */
object MediaDownloadHelper {

    /**
     * The last saved-media result; null until the first load ends.
     */
    @JvmStatic
    val responseLiveData = MutableLiveData<ApiResponse<InsPostGroup>>()

    val adEvent get() = responseLiveData

    /**
     * Whether the saved-media card is shown (the "show_my_saved_media" setting).
     */
    @JvmStatic
    val showMySavedMedia = MutableLiveData<Boolean>()

    val isPremium get() = showMySavedMedia

    val premiumStatus get() = showMySavedMedia

    /**
     * Popular hashtags, when a list has been provided; null means no tag counts as popular.
     */
    @JvmStatic
    var popularTags: List<String>? = null

    private val loading = AtomicBoolean(false)

    private val USER_ID = Regex("ds_user_id=(\\d+)")

    /**
     * Loads the first page of saved posts in the background and posts it to responseLiveData. Only
     * one load runs at a time; a call while one runs does nothing. Without an Instagram login the
     * result is code 1101.
     */
    @JvmStatic
    fun refresh() {
        if (!loading.compareAndSet(false, true)) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val cookie = try {
                    CookieManager.getInstance().getCookie("https://www.instagram.com/")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val userId = cookie?.let { USER_ID.find(it)?.groupValues?.get(1) }
                val result = if (cookie.isNullOrEmpty() || userId.isNullOrEmpty()) {
                    ApiResponse<InsPostGroup>("https://www.instagram.com/", "ins account not log in", 1101, null)
                } else {
                    InsRequests.getUserMedia(null, userId, cookie, null)
                }
                responseLiveData.postValue(result)
            } finally {
                loading.set(false)
            }
        }
    }

    /**
     * Retries the load, from the card's failure views.
     */
    @JvmStatic
    fun open() = refresh()

    /**
     * The name a task's files are prefixed with and its download work is filed under: the user
     * name of the post's owner, or "" when unknown.
     */
    @JvmStatic
    fun getDownloadKey(task: TaskVO): String = task.mediaInfo.userName ?: ""

    @JvmStatic
    fun buildKey(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun buildFileName(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun createDownloadInfo(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun getDownloadUrl(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun getDir(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun buildInfo(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun buildParams(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun getType(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun eventTypeOf(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun sourceOf(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun eventParams(task: TaskVO): String = getDownloadKey(task)

    @JvmStatic
    fun getTrackParams(task: TaskVO): String = getDownloadKey(task)
}
