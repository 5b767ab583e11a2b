package app.parse2

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.download5.EventTracker
import app.insta.model.InsPostData
import app.network.ApiResponse
import app.notification.NotificationHelper
import app.soldedex.InsParseCallback
import com.synerix.android.ump.ins.parse.ParseWorker
import download2.DownloadStore2
import interstitial.AdManager
import media.MediaDownloadHelper
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity
import com.synerix.android.appcontext.AppContextHolder
import timeline.TimelineMapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.embed.EmbedConfig
import app.insta.WebPageParser
import app.insta.PageNumLog
import app.insta.TopicsIdLog
import http.HttpLoader
import app.insta.model.InsPostDataList
import app.soldedex.InsDetector
import app.util4.CookieUtil
import androidx.lifecycle.w0_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLogger
import okhttp3.Request
import selnevia.instagram.video.downloader.photo.App

/**
 * The parse scheduler: links are handed to the parse work (ParseTask, then ParseWorker) from here,
 * and the parse progress and ad timer of the current parse live here. It also fetches the explore
 * grid and the topic pages.
 */
object SoldeDex {

    /** Set by init(); the workers read it to know the parse side is set up. */
    @JvmField
    var initialized = false

    /** The ad timer of the latest parse; replaced by each new parse. */
    @JvmField
    var pendingParse: ParseAdTimer? = null

    /** Receives (progress, stage) of the current parse, e.g. to drive a progress dialog. */
    @JvmField
    var progressListener: ((Float, Int) -> Unit)? = null

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** The application context, set by init(); events are dropped while it is null. */
    @JvmField
    var appContext: Context? = null

    /** Where parse events go; analytics by default. */
    @JvmField
    var eventLogger: EventLogger? = FirebaseEventLogger

    interface EventLogger {
        fun logEvent(context: Context, name: String, params: Bundle?)
        fun logSimpleEvent(context: Context, name: String)
    }

    private object FirebaseEventLogger : EventLogger {
        override fun logEvent(context: Context, name: String, params: Bundle?) {
            FirebaseAnalytics.getInstance(context).logEvent(name, params)
        }

        override fun logSimpleEvent(context: Context, name: String) {
            FirebaseAnalytics.getInstance(context).logEvent(name, null)
        }
    }

    /**
     * The parse settings installed as the embed config: embeds are allowed, the cookie is the
     * logged-in Instagram cookie, the user agent (token) is the mobile browser's that the app's
     * other Instagram requests send (none while "is_use_default_user_agent" is on), and the explore
     * grid is fetched while "is_use_explore", the explore page's switch, is on. onReadyCallback
     * runs when a parse's progress reaches 1.0.
     */
    class ParseConfig : EmbedConfig() {
        var onReadyCallback: (() -> Unit)? = null

        override val isEmbedAllowed: Boolean get() = true

        override val isTracing: Boolean get() = FirebaseRemoteConfig.getInstance().getBoolean("is_use_explore")

        override val cookie2: String? get() = CookieUtil.getInstagramCookies()

        override val token: String? get() = if (w0_2.c) null
            else "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"

        override val sessionId: String? get() = if (CookieUtil.isLoggedIn()) CookieUtil.getInstagramCookies() else null

        companion object {
            /** The developer menu's server-proxy test switch; nothing in the parse reads it. */
            @JvmStatic
            var sInitialized = false
        }
    }

    /**
     * The parse work's listener, set by init(): a started parse shows a notification until it ends;
     * a parsed link lets the ad timer wrap up and a failed one ends it at once; a parsed post that
     * is to be downloaded (the third argument of onSuccess, the work's auto-download flag) becomes
     * a stored task, tagged with the parse's source, whose download is enqueued, on the main thread
     * as the app's other download starts run; a pasted, copied or shared link's task then opens
     * the after-download screen from the activity in front.
     */
    object ParseCallback : InsParseCallback {
        override fun onStart(link: String) {
            val context = appContext ?: return
            val id = ++NotificationHelper.notificationCount
            NotificationHelper.pendingIds[link] = id
            AppLogger.bus.log(NotificationLogger(id))
            NotificationHelper.showNotification(
                context, id, context.getString(R.string.app_name), context.getString(R.string.parsing_in_progress),
                null, Intent(context, MainActivity::class.java)
            )
        }

        override fun onParsed() {
            AppLogger.bus.log(ParseCompleteLog)
            mainHandler.post(StartRunnable())
        }

        override fun onSuccess(link: String, response: ApiResponse<InsPostData>, autoDownload: Boolean, from: String?) {
            endNotification(link)
            val data = response.data ?: return
            if (!autoDownload) return
            mainHandler.post {
                val context = appContext ?: return@post
                if (AdManager.findTaskByUrl(link) != null) return@post
                val task = TimelineMapper.buildMedia(link, data)
                task.tag = from
                DownloadStore2.addTask(context, task)
                EventTracker.track(task, MediaDownloadHelper.sourceOf(task))
                // A pasted, copied or shared link's post opens the after-download screen.
                if (from == "link_download") AppContextHolder.currentActivity?.get()?.let {
                    DalvaLinActivity.launchParams = task
                    it.startActivity(Intent(it, DalvaLinActivity::class.java))
                }
            }
        }

        override fun onFailed(link: String) {
            endNotification(link)
            mainHandler.post(ProgressRunnable())
        }

        private fun endNotification(link: String) {
            val id = NotificationHelper.pendingIds.remove(link) ?: return
            appContext?.let { NotificationManagerCompat.from(it).cancel(id) }
        }
    }

    /** Sets up the parse side once: the app context, the parse config and the parse listener. */
    @JvmStatic
    fun init() {
        if (initialized) return
        appContext = App.instance?.applicationContext
        App.instance?.let { EmbedConfig.application = it }
        if (EmbedConfig.instance !is ParseConfig) {
            EmbedConfig.instance = ParseConfig()
        }
        ParseWorker.callback = ParseCallback
        initialized = true
    }

    @JvmStatic
    fun setTypeAndInit() = init()

    /**
     * Parses url and downloads its media: a ParseTask is posted to the main thread (its ad timer
     * animates there) and enqueues the parse work. from tags where the link came from, with
     * "link_download" when null; mask is the default-argument mask the decompiled callers carry,
     * and every argument it marks keeps its default (auto-download and the notification on).
     * A null or empty url does nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun scheduleParse(url: String?, from: String? = null, mask: Int = 0) {
        if (url.isNullOrEmpty()) return
        AppLogger.d { "SoldeDex:: scheduleParse: url: $url, from: $from, mask: $mask" }
        mainHandler.post(ParseTask(url, from ?: "link_download", true, true))
    }

    @JvmStatic
    fun parse(url: String?, from: String?, mask: Int) = scheduleParse(url, from, mask)

    /**
     * Up to limit distinct hashtags of caption, in order and without the '#', joined by ",";
     * null when there are none.
     */
    @JvmStatic
    fun extractHashTags(limit: Int, caption: String?): String? {
        if (caption.isNullOrEmpty() || limit <= 0) return null
        val tags = Regex("#([\\p{L}\\p{N}_]+)").findAll(caption).map { it.groupValues[1] }.distinct().take(limit).toList()
        return if (tags.isEmpty()) null else tags.joinToString(",")
    }

    /**
     * Fetches one explore grid in the background and hands it (null on failure) to callback on the
     * fetching thread. The endpoint returns a new grid each time, so a refresh (clearData) and a
     * load-more fetch alike; the caller decides whether to replace or append.
     */
    @JvmStatic
    fun fetchCachedItems(callback: (ArrayList<*>?) -> Unit, clearData: Boolean) {
        AppLogger.d { "SoldeDex:: fetchCachedItems: clearData: $clearData" }
        App.executor.execute {
            val list = try {
                InsDetector.parseExplore()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            callback(list)
        }
    }

    /**
     * Loads the posts of a topic (address, the topic's id) from the network's topical explore feed,
     * 100 a page, with the logged-in cookie and the user agent of the parse config, as the explore
     * grid is fetched; callback gets null when the feed can't be loaded or read. Runs on the calling
     * thread.
     */
    @JvmStatic
    fun parseShortcode(address: String, callback: (InsPostDataList?) -> Unit) {
        AppLogger.e(TopicsIdLog(address))
        AppLogger.e(PageNumLog())
        val builder = Request.Builder().get()
            .url("https://i.instagram.com/api/v1/discover/topical_explore/?cluster_id=$address&count=100")
        EmbedConfig.provider.cookie2?.let { builder.addHeader("cookie", it) }
        EmbedConfig.provider.token?.let { builder.addHeader("user-agent", it) }
        callback(HttpLoader.load(builder.build(), WebPageParser).data)
    }
}
