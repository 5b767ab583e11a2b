package app.timeline

import api.GraphqlUrls
import app.insta.model.InsMediaLink
import app.insta.model.InsPostGroup
import app.runnable.DispatchTask
import app.ui2.AppUtils
import app.util3.runOnMainThread
import app.util4.CookieUtil
import selnevia.instagram.video.downloader.photo.App

/**
 * A user shown on the personal page: the user's posts (timeline), highlight list (stories) and
 * the stories of each highlight (storyLoader). One bean is kept per user name, so the loaded
 * pages survive leaving and reopening the page.
 */
class PersonalBean(
    userName: String?,
    var userId: String?,
    var avatarUrl: String?,
    var isPersonal: Boolean,
) {
    @JvmField
    var username: String? = userName

    var userName: String?
        get() = username
        set(value) {
            username = value
        }

    @JvmField
    val timeline = Timeline(this)

    val stories = StoryCategory()

    val storyLoader = StoryLoader()

    /**
     * The user's posts, loaded a page at a time. postGroup is the last page (its text is the next
     * page's cursor); entries are all posts loaded so far.
     */
    class Timeline(private val owner: PersonalBean) {
        @JvmField
        var postGroup: InsPostGroup? = null

        var entries: ArrayList<TimelineItem>? = null

        /** Gets (success, entries) when a load ends; cleared by a holder that lets go. */
        var callback: ((Boolean, List<TimelineItem>?) -> Unit)? = null

        private var loading = false

        /**
         * Starts loading: the first page (again, on refresh) or the next one (isLoadMore). Returns
         * true when a load started; false when one is running, there is no next page, or the first
         * page is already here (then callback gets it at once).
         */
        fun load(isRefresh: Boolean, isLoadMore: Boolean, callback: (Boolean, List<TimelineItem>?) -> Unit): Boolean {
            this.callback = callback
            if (loading) return false
            if (isLoadMore) {
                if (postGroup?.text.isNullOrEmpty()) return false
            } else if (!isRefresh && entries != null) {
                callback(true, entries)
                return false
            } else {
                postGroup = null
            }
            loading = true
            // The page request runs on the executor and ends by calling back with its data.
            App.executor.execute(DispatchTask(PAGE_LOAD, owner, { data: Any? -> onPage(data as? InsPostGroup, isLoadMore) }))
            return true
        }

        private fun onPage(page: InsPostGroup?, append: Boolean) {
            if (page != null) {
                postGroup = page
                val items = page.nodes?.map { TimelineItem(it) } ?: emptyList()
                val list = if (append) ArrayList(entries ?: emptyList()) else ArrayList()
                list.addAll(items)
                entries = list
            }
            runOnMainThread {
                loading = false
                callback?.invoke(page != null, entries)
            }
        }
    }

    /** The user's highlights; loading and empty (nothing could be loaded) drive the page state. */
    class StoryCategory {
        var loading = false
        var empty = false
        var stories: List<InsMediaLink>? = null
        var callback: ((Boolean, List<InsMediaLink>?) -> Unit)? = null

        /** Stories already loaded, by highlight url. */
        val storyMap = HashMap<String, List<StoryItem>>()
    }

    /** One request for a highlight's stories; a newer request for the same highlight replaces it. */
    class StoryRequest {
        var callback: ((Boolean, List<StoryItem>?) -> Unit)? = null
        var isLoaded = false
        var stories: List<StoryItem>? = null
    }

    /** Loads the stories of one highlight at a time. */
    class StoryLoader {
        val requests = HashMap<InsMediaLink, StoryRequest>()

        /** Stores the result on the highlight's request and reports it to that request's callback. */
        fun onStoriesLoaded(highlight: InsMediaLink, stories: List<StoryItem>?) {
            val request = requests[highlight] ?: return
            request.stories = stories
            request.isLoaded = stories != null
            request.callback?.invoke(stories != null, stories)
        }

        /**
         * The stories behind a highlight's url (".../stories/highlights/<id>/", or the bare id the
         * highlights tray gives), all of the highlight's reel as the stories query gives it with
         * the logged-in cookie; null when they can't be loaded. Blocks, so it runs off the main
         * thread.
         */
        fun fetchStories(url: String): List<StoryItem>? {
            val id = Regex("(?:highlights/|^)(\\d+)").find(url)?.groupValues?.get(1) ?: return null
            val nodes = try {
                AppUtils.fetchStoryItems(GraphqlUrls.getStoriesUrl("", id), CookieUtil.getInstagramCookies(), null)
            } catch (e: Exception) {
                return null
            }
            return nodes.map {
                StoryItem(StoryItem.Node(it.itemId, it.displayUrl, it.videoUrl, it.isVideo)).apply { owner = it.owner }
            }
        }
    }

    companion object {
        /** DispatchTask's kind for loading a timeline page of a bean. */
        private const val PAGE_LOAD = 11

        /** The bean whose page is shown first. */
        var current: PersonalBean? = null

        private val beans = HashMap<String, PersonalBean>()

        /**
         * The bean of userName, made on first use; a known bean takes the new id and avatar when
         * they are given. A null name always gives a new bean.
         */
        @JvmStatic
        @JvmOverloads
        fun getOrCreate(userName: String?, userId: String?, avatarUrl: String?, isPersonal: Boolean = false): PersonalBean {
            if (userName == null) return PersonalBean(null, userId, avatarUrl, isPersonal)
            synchronized(beans) {
                val bean = beans.getOrPut(userName) { PersonalBean(userName, userId, avatarUrl, isPersonal) }
                if (!userId.isNullOrEmpty()) bean.userId = userId
                if (!avatarUrl.isNullOrEmpty()) bean.avatarUrl = avatarUrl
                return bean
            }
        }
    }

    /** The same lookup under the name some callers use. */
    object Factory {
        @JvmStatic
        @JvmOverloads
        fun getOrCreate(userName: String?, userId: String?, avatarUrl: String?, isPersonal: Boolean = false): PersonalBean =
            PersonalBean.getOrCreate(userName, userId, avatarUrl, isPersonal)
    }
}
