/*
 * Shows one account's stories as a feed list, with a horizontal row of that account's highlights
 * above it. The inherited flow uses initViews to inflate the list layout and loadArguments to read
 * the username, picture URL and user id. fetchTimeline finds the user id from the name if needed,
 * refreshes the shared StoryCache and returns the story items as an InsPostGroup. The highlights
 * row observes StoryCache.cacheData, so whichever call fills the cache for this user also fills
 * the row. showErrorState logs the outcome and keeps the error panel hidden whenever highlights
 * are present.
 */
package app.ui3

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.webkit.CookieManager
import androidx.activity.k_2
import androidx.lifecycle.w0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.GraphqlUrls
import app.insta.InsUserIdFetcher
import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostGroup
import app.insta.model.InsUserProfile
import app.insta.sidecarCache
import app.qa.ui.HighlightAdapter
import app.ui2.AppUtils
import cache.StoryCache
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.HighlightDetailActivity
import java.util.concurrent.ConcurrentHashMap
import logging.AppLogger
import story.StoryFetcher
import app.network.ApiResponse

class StoryHomeFragment : PersonalFeedFragment() {
    /**
     * Null until read from arguments. fetchTimeline may fill it by looking up the username, and it
     * is the key into both StoryCache maps.
     */
    private var userId: String? = null
    private var highlightList: RecyclerView? = null
    /**
     * Created on first use and kept for the fragment's life. showErrorState reads its data size to
     * decide whether the empty panel appears.
     */
    val highlightAdapter: HighlightAdapter by lazy { HighlightAdapter() }

    /** The key of this user's highlights in the story cache. */
    val listKey: String? get() = userId

    /** The highlights row, hidden while the user has none. */
    val headerView: View? get() = highlightList

    override fun initViews() {
        // If the stub is not found, for example because it was already inflated and removed from
        // the hierarchy, recyclerView and highlightList keep their previous values.
        view?.findViewById<ViewStub>(R.id.rvStub)?.also { rvStub ->
            rvStub.layoutResource = R.layout.layout_story_home_list
            val inflatedView = rvStub.inflate()
            recyclerView = inflatedView.findViewById(R.id.rvList)
            highlightList = inflatedView.findViewById(R.id.rvHighlightList)
        }
    }

    override fun loadArguments() {
        username = arguments?.getString("username")
        profilePicUrl = arguments?.getString("profilePicUrl")
        userId = arguments?.getString("userId")
        // Defaults to true when the argument is missing. showErrorState shows the browser jump
        // only when this is true and a username is known.
        showJumpBrowser = arguments?.getBoolean("is_show_jump_browser") ?: true
    }

    override fun getShowEvent(): String = "storyDown_show"

    override fun getNetErrorEvent(): String = "storyDown_netError"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If initViews did not set highlightList, the safe calls skip this setup.
        highlightList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        highlightList?.setItemAnimator(null)
        highlightList?.adapter = highlightAdapter
        // A missing or empty entry is ignored, so a later empty fetch never clears highlights that
        // are already shown.
        StoryCache.cacheData.observe(viewLifecycleOwner) { data ->
            val stories = data?.get(userId)
            if (stories.isNullOrEmpty()) return@observe
            highlightAdapter.data = stories
        }

        // Only logs the click event. It does not start a new fetch itself.
        adapter.retryAction = {
            context?.also { context ->
                FirebaseAnalytics.getInstance(context).logEvent(
                    "personal_story_item_click",
                    null
                )
                k_2.k("personal_story_item_click", null, AppLogger.instance)
            }
        }
    }

    /**
     * Either value is enough, because fetchTimeline can derive the id from the name.
     */
    override fun hasUsername(): Boolean =
        !userId.isNullOrEmpty() || !username.isNullOrEmpty()

    override fun fetchTimeline(): ApiResponse<InsPostGroup>? {

        val tempUserId = userId
        // Once a non-empty id is stored, later calls skip this lookup. If the lookup yields
        // nothing, or the name is also null, userId stays empty and the method returns null.
        if (tempUserId.isNullOrEmpty()) {
            val name = username
            if (name != null) {
                // A failure while reading the cookie store falls back to an empty cookie rather
                // than aborting the fetch.
                val cookie = try {
                    CookieManager.getInstance().getCookie("https://www.instagram.com/")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                userId = InsUserIdFetcher.fetchUserId(
                    name,
                    cookie,
                    if (w0_2.c) null else "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                )
            }
        }

        // Copies the field into a local so the smart cast to non-null holds for the rest of the
        // method.
        val userId = this.userId
        if (!userId.isNullOrEmpty()) {
            // A cached story list younger than three minutes is published again instead of refetched
            val storyCacheData =
                if (System.currentTimeMillis() - StoryCache.lastFetchTime <= 180000L) StoryCache.cacheData.value else null
            // Example: if stories for this user were fetched at time T, a call at T+120000 ms
            // republishes the cached map. A call at T+200000 ms fetches again.
            if (storyCacheData?.get(userId) != null) {
                StoryCache.cacheData.postValue(storyCacheData)
            } else {
                val cookie = try {
                    CookieManager.getInstance().getCookie("https://www.instagram.com/")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val temp = StoryFetcher.fetchStories(userId, cookie)
                // Reuses the existing map so that other users' entries stay in the cache.
                val newCache = StoryCache.cacheData.value ?: ConcurrentHashMap()
                newCache[userId] = temp
                StoryCache.cacheData.postValue(newCache)
                // Resetting the time to zero makes the next call fail the age check, so an empty
                // result is never reused from the cache.
                if (temp.isEmpty()) {
                    StoryCache.lastFetchTime = 0
                } else {
                    StoryCache.lastFetchTime = System.currentTimeMillis()
                }
            }

            val nextUrl = GraphqlUrls.getStoriesUrl(userId, null)

            val responseUrl = GraphqlUrls.getStoriesUrl(userId, null)
            val profile = InsUserProfile().apply {
                this.ownerId = userId
                this.userName = this@StoryHomeFragment.username
                this.profilePicUrl = this@StoryHomeFragment.profilePicUrl
            }
            // Code 1000 with no data is stored in responseData for this user before the story
            // request starts. This method does not update that entry afterwards.
            var apiResponse = ApiResponse<InsPostData>(responseUrl, "", 1000, null)
            val tempCache =
                StoryCache.responseData.value ?: ConcurrentHashMap()
            tempCache[userId] = apiResponse
            StoryCache.responseData.postValue(tempCache)

            // The code records the outcome: 2000 when items came back, 3000 for an empty list and
            // 3001 when any exception was thrown. The last two still carry the profile.
            apiResponse = try {
                val cookie = try {
                    CookieManager.getInstance().getCookie("https://www.instagram.com/")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val data = AppUtils.fetchStoryItems(
                    responseUrl,
                    cookie,
                    null
                )

                if (data.isNotEmpty()) {
                    val insPostBasicInfo = InsPostBasicInfo().apply {
                        // The first item's display URL becomes the cover of the result.
                        this.displayUrl = data.getOrNull(0)?.displayUrl
                    }
                    val result = InsPostData().apply {
                        this.userProfile = profile
                        this.nodes = data
                        this.basicInfo = insPostBasicInfo
                    }
                    ApiResponse(responseUrl, "", 2000, result)
                } else {
                    ApiResponse(responseUrl, "", 3000, InsPostData().apply {
                        this.userProfile = profile
                    })
                }
            } catch (e: Exception) {
                ApiResponse(responseUrl, "", 3001, InsPostData().apply {
                    this.userProfile = profile
                })
            }

            val resultData = apiResponse.data
            val nodes = resultData?.nodes
            // Each node becomes a story item, and its owner is set to the profile built above.
            val postInfos = nodes?.map {

                HighlightDetailActivity.createStoryItem(userId, it).also { postInfo ->
                    postInfo.owner = resultData?.userProfile
                }
            }

            // On success, the raw nodes are put in sidecarCache under the story URL built from the
            // first node.
            if (!nodes.isNullOrEmpty() && !postInfos.isNullOrEmpty()) {

                val storyUrl = HighlightDetailActivity.buildStoryUrl(userId, nodes[0])
                sidecarCache.put(storyUrl, nodes)
                return ApiResponse(nextUrl, "", 2000, InsPostGroup().apply {
                    this.nodes = postInfos
                })
            }
            // Otherwise the fetch code, 3000 or 3001, is passed on with no data.
            return ApiResponse(nextUrl, "", apiResponse.code, null)
        }
        // Reached when no user id could be found.
        return null
    }

    override fun showErrorState(state: Int) {
        // Each state logs one event to Firebase Analytics and passes the same name to k_2.k. 2201
        // and 3001 have their own event names, and every other state, including 3000, counts as
        // empty.
        when (state) {
            2201 -> {
                context?.also { context ->
                    FirebaseAnalytics.getInstance(context).logEvent(
                        "storyDown_private",
                        null
                    )
                    k_2.k("storyDown_private", null, AppLogger.instance)
                }
            }
            3001 -> {
                context?.also { context ->
                    FirebaseAnalytics.getInstance(context).logEvent(
                        "storyDown_getError",
                        null
                    )
                    k_2.k("storyDown_getError", null, AppLogger.instance)
                }
            }
            else -> {
                context?.also { context ->
                    FirebaseAnalytics.getInstance(context).logEvent(
                        "storyDown_show_empty",
                        null
                    )
                    k_2.k("storyDown_show_empty", null, AppLogger.instance)
                }
            }
        }

        binding?.footerText?.visibility = View.GONE
        // When highlights are showing, the page is not treated as empty, so the error panel stays
        // hidden.
        if (highlightAdapter.data.size > 0) {
            return
        }

        binding?.networkErrorInclude?.root?.visibility = View.VISIBLE
        binding?.networkErrorInclude?.jumpView?.visibility =
            if (username == null || !showJumpBrowser) View.GONE else View.VISIBLE
        binding?.networkErrorInclude?.errorImage?.setImageResource(R.mipmap.ic_empty)
        // State 3000 shows the no-stories message with errorContainer hidden. Every other state
        // shows the failure message with errorContainer visible.
        if (state == 3000) {
            binding?.networkErrorInclude?.errorText?.setText(R.string.user_has_no_stories_or_highlights)

            binding?.networkErrorInclude?.errorContainer?.visibility = View.GONE
        } else {

            binding?.networkErrorInclude?.errorContainer?.visibility =
                View.VISIBLE
            binding?.networkErrorInclude?.errorText?.setText(R.string.failed_to_get_files)
        }
    }

    /**
     * Replaces the login prompt title with the stories-and-highlights wording.
     */
    override fun showViewAllText() {
        binding?.loginInclude?.titleText?.setText(R.string.view_and_download_stories_or_highlights)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
