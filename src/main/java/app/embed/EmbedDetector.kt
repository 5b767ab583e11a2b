/*
 * Fetches the embed/captioned form of a post or reel page and parses it into InsPostData. detect
 * decides which URLs qualify, builds the request with buildRequest, and hands the HTML to an embed
 * parser, with PostPageParser as the fallback. It logs success and failure events through
 * SoldeDex.eventLogger, but only when SoldeDex.appContext is set. A reel that answers 404 is
 * retried once under its /p/ address. A response whose code is 2000 is the only thing ever
 * returned; every other outcome ends in null.
 */
package app.embed

import app.parse2.SoldeDex
import app.insta.PostPageParser
import app.insta.model.InsPostData
import http.HttpLoader
import app.network.ApiResponse
import app.util.links.InstagramUrls
import app.util2.InteropUtils
import com.applovin.exoplayer2.l.b0_2
import okhttp3.Request

object EmbedDetector {

    fun detect(url: String): ApiResponse<InsPostData>? {
        val isPost = InstagramUrls.isPost(url)
        val isReel = InstagramUrls.isReel(url)
        // && binds tighter than ||, so posts always take this path and reels take it only while
        // isEmbedAllowed is false; any other URL goes straight to the null return.
        if (isPost || isReel && !EmbedConfig.instance.isEmbedAllowed) {
            // The embed parser runs first, and the full post-page parser is used only when it
            // yields null.
            val res = HttpLoader.load(buildRequest(url)) { html ->
                InteropUtils.run { html.parseEmbedFromHtml(isPost, isReel) }
                    ?: PostPageParser.parsePostPage(url, html, isPost, true)
            }
            // Only code 2000 counts as success here; any other code falls through to the retry
            // check or the failure log.
            if (res.code == 2000) {
                val bundle = b0_2.e("site", url)
                bundle.putString("species", if (isPost) "post" else "reel")
                SoldeDex.appContext?.let {
                    SoldeDex.eventLogger?.logEvent(it, "tech_embed_detect_success", bundle)
                }
                return res
            }
            // The retry is limited to reels whose URL really holds "/reel/" and that got a 404, so
            // a reel matched some other way is not rewritten.
            if (isReel && url.contains("/reel/") && res.code == 404) {
                SoldeDex.appContext?.let {
                    SoldeDex.eventLogger?.logSimpleEvent(it, "tech_reel_404_embed_detect")
                }
                // Retry the reel under its /p/ address
                val res1 = HttpLoader.load(buildRequest(url.replace("/reel/", "/p/"))) { html ->
                    InteropUtils.run { html.parseEmbedFromHtml(isPost, true) }
                        ?: PostPageParser.parsePostPage(url, html, isPost, true)
                }
                if (res1.code == 2000) {
                    val bundle = b0_2.e("site", url)
                    SoldeDex.appContext?.let {
                        SoldeDex.eventLogger?.logEvent(it, "tech_reel_404_embed_success", bundle)
                    }
                    return res1
                }
                // A failed retry logs its own event and then falls through, so the general failure
                // event below is logged as well.
                val bundle = b0_2.e("site", url)
                SoldeDex.appContext?.let {
                    SoldeDex.eventLogger?.logEvent(it, "tech_reel_404_embed_fail", bundle)
                }
            }
            // The species is read again from the URL rather than reusing isPost; for these URLs
            // the result is the same.
            val bundle = b0_2.e("site", url).apply {
                putString("species", if (InstagramUrls.isPost(url)) "post" else "reel")
            }
            SoldeDex.appContext?.let {
                SoldeDex.eventLogger?.logEvent(it, "tech_embed_detect_fail", bundle)
            }
        }
        // The failed response is dropped, so callers cannot tell a failed fetch from a URL that
        // was never tried.
        return null
    }

    /**
     * Builds the embed request. Group 2 of the profile pattern is removed from the URL, then
     * embed/captioned/ is put before the query, or at the end without one, e.g. ".../p/ABC/?x=1"
     * becomes ".../p/ABC/embed/captioned/?x=1" and ".../p/ABC/" ".../p/ABC/embed/captioned/".
     */
    private fun buildRequest(href: String): Request {
        var url = href
        val patternUrl = InstagramUrls.PROFILE_POST_URL
        // Story URLs and URLs that do not wholly match the pattern skip the rewrite; a fresh
        // matcher is used because group() needs its own successful find().
        if (url.isNotEmpty() && !InstagramUrls.isStory(url) && patternUrl.matcher(url).matches()) {
            val matcher = patternUrl.matcher(url)
            if (matcher.find() && matcher.groupCount() >= 2) {
                try {
                    val group = matcher.group(2)
                    // replace removes every occurrence of the captured text in the URL, not only
                    // the captured span.
                    url = url.replace(group, "")
                } catch (e: Exception) {
                    // the URL is used unchanged
                }
            }
        } else {
            val patternReel = InstagramUrls.PROFILE_REEL_URL
            if (url.isNotEmpty() && !InstagramUrls.isStory(url) && patternReel.matcher(url).matches()) {
                val matcher = patternReel.matcher(url)
                if (matcher.find() && matcher.groupCount() >= 2) {
                    try {
                        val group = matcher.group(2)
                        url = url.replace(group, "")
                    } catch (e: Exception) {
                        // the URL is used unchanged
                    }
                }
            }
        }
        // Any existing embed/captioned/ is removed first so it is not doubled. Every '?' gets the
        // suffix, and a URL with no '?' gets it at its end.
        val url2 = url.replace("embed/captioned/", "").run {
            // A "/?" only needs the segment inserted before it, e.g. ".../p/ABC/?x=1" becomes
            // ".../p/ABC/embed/captioned/?x=1".
            if (contains("/?")) {
                this.replace("?", "embed/captioned/?")
            } else if (contains("?")) {
                // Without a slash before the query, one is added, e.g. ".../p/ABC?x=1" becomes
                // ".../p/ABC/embed/captioned/?x=1".
                this.replace("?", "/embed/captioned/?")
            } else {
                // The trailing slash is dropped first so that ".../p/ABC/" does not end up with a
                // double slash.
                this.removeSuffix("/") + "/embed/captioned/"
            }
        }
        val builder = Request.Builder()
        builder.url(url2)
        // The request presents itself as a mobile Chrome page navigation, with the fixed headers
        // below sent on every call.
        builder.header(
            "User-Agent",
            "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
        )
        builder.header("sec-ch-prefers-color-scheme", "dark")
        builder.header("sec-fetch-dest", "document")
        builder.header("sec-fetch-mode", "navigate")
        builder.header("sec-fetch-site", "none")
        builder.header("sec-fetch-user", "?1")
        builder.header("authority", "www.instagram.com")
        return builder.build()
    }

}
