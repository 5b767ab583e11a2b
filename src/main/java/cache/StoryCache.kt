package cache

import androidx.lifecycle.MutableLiveData
import app.insta.model.InsMediaLink
import app.insta.model.InsPostData
import app.network.ApiResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide cache of the users' story highlights, keyed by user id, shared by the story pages
 * so a page opened again within a few minutes shows them without a new request.
 */
object StoryCache {
    /** Each user's highlight tray. */
    val cacheData = MutableLiveData<ConcurrentHashMap<String, ArrayList<InsMediaLink>>>()

    /** When cacheData was last filled from the network, in ms; 0 makes the next read refetch. */
    var lastFetchTime: Long = 0L

    /** The latest story response of each user. */
    val responseData = MutableLiveData<ConcurrentHashMap<String, ApiResponse<InsPostData>>>()
}
