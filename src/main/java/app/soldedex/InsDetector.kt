/*
 * Groups Instagram detection helpers in one singleton: a link-shape check, a fetch of the explore
 * grid using the provider's session values, and analytics for each detection attempt. The explore
 * fetch runs only when the embed provider allows both tracing and embedding and both header values
 * are present. It returns the sectional items only when the loader reports code 2000. The cache,
 * the result LiveData and the last parse time are shared state kept here for callers; none of the
 * methods shown reads or writes them.
 */
package app.soldedex

import android.app.Application
import android.os.Bundle
import app.embed.EmbedConfig
import app.insta.model.InsPostData
import app.insta.CookieLog
import app.insta.SectionalItemsParser
import app.insta.UserAgentLog
import http.HttpLoader
import logging.AppLogger
import app.network.ApiResponse
import okhttp3.Request
import app.util.links.InstagramUrls
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object InsDetector {
    var lastParseTime: Long = 0
    /**
     * ConcurrentHashMap allows concurrent access without extra locking, but it rejects null keys
     * and null values.
     */
    @JvmField val cache = ConcurrentHashMap<String, ApiResponse<InsPostData>>()
    /**
     * From a background thread, values must be posted with postValue; setValue is allowed only on
     * the main thread.
     */
    val resultLiveData = androidx.lifecycle.MutableLiveData<String>()

    /**
     * A link fails when it has no '?' past index 0, or when its last non-empty path segment before
     * the '?' is 38 or more characters long. Every other link passes, including one whose check
     * throws. Example: for a/b/?x the split gives a, b and an empty string, so b is the segment
     * measured.
     */
    fun isValidLink(link: String): Boolean {
        try {
            // indexOf returns -1 when there is no '?', and -1 is caught here just like a '?' at
            // index 0.
            if (link.indexOf('?') <= 0) return false
            val paths = link.subSequence(0, link.indexOf('?')).split("/")
            if (paths.isNotEmpty()) {
                val tempIndex = paths.last().run {
                    // A trailing slash leaves an empty last segment, so the segment before it is
                    // used instead; only one such slash is skipped this way.
                    if (isEmpty() && paths.size > 1) paths[paths.size - 2]
                    else this
                }
                if (tempIndex.length >= 38) {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This point is reached both when the checks pass and after a caught exception.
        return true
    }

    fun parseExplore(): ArrayList<*>? {
        val isAllowed = EmbedConfig.provider.isEmbedAllowed
        if (EmbedConfig.provider.isTracing && "link_download" == "link_download" && isAllowed) {
            // cookie2 feeds the cookie header and the provider's token feeds the user-agent
            // header.
            val token = EmbedConfig.provider.cookie2
            val userAgent = EmbedConfig.provider.token
            if (token != null && userAgent != null) {
                // The start event is sent before the request and the success event only after code
                // 2000, so any failed fetch shows up as a start with no matching success.
                EmbedConfig.EventReporter.sendEvent(EmbedConfig.application, "explore_parse_start", null)
                AppLogger.e(UserAgentLog(userAgent))
                AppLogger.e(CookieLog(token))
                val request = Request.Builder().run {
                    get()
                    addHeader("cookie", token)
                    addHeader("user-agent", userAgent)
                    addHeader("authority", "www.instagram.com")
                    url("https://www.instagram.com/api/v1/discover/web/explore_grid/?is_prefetch=false&omit_cover_media=false&module=explore_popular&use_sectional_payload=true&include_fixed_destinations=true")
                    build()
                }
                // SectionalItemsParser turns the body into data. The cast below lets null through,
                // but a non-null value that is not an ArrayList throws ClassCastException.
                val response = HttpLoader.load(request, SectionalItemsParser)
                if (response.code == 2000) {
                    EmbedConfig.EventReporter.sendEvent(EmbedConfig.application, "explore_parse_success", null)
                    return response.data as ArrayList<*>?
                }
            }
        }
        return null
    }

    /**
     * Each attempt is reported as two duration events: ins_detect_trigger, which carries species
     * and the type on success, and then ins_detect_success or ins_detect_fail with the fuller
     * bundle. Calls whose from is anything other than link_download or browser report nothing.
     */
    fun reportDetectResult(
        app: Application,
        site: String,
        isSuccess: Boolean,
        realCause: String,
        type: String,
        link: String,
        from: String,
        duration: Long
    ) {
        if (from == "link_download" || from == "browser") {
            val bundle = Bundle().apply {
                putString("site", site)
                putString("link", link)
                putString("from", from)
                putString("species", InstagramUrls.classify(site))
                // An empty cause is left out of the bundle instead of being sent blank.
                if (realCause.isNotEmpty()) putString("real_cause", realCause)
                // The type is added only on success, so failure events carry no type.
                if (isSuccess) putString("type", type)
            }
            EmbedConfig.EventReporter.reportDuration(
                app,
                "ins_detect_trigger",
                duration,
                Bundle().also {
                    // classify is called again to fill this second, smaller bundle.
                    it.putString("species", InstagramUrls.classify(site))
                    if (isSuccess) {
                        it.putString("type", type)
                    }
                })
            EmbedConfig.EventReporter.reportDuration(
                app, if (isSuccess) {
                    "ins_detect_success"
                } else "ins_detect_fail", duration, bundle
            )
        }
    }
}
