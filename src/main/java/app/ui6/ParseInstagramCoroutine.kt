/*
 * Loads the detail of one collected post and hands the result to the gallery activity. It logs a
 * start event to Firebase Analytics, skipped when App.instance is null, then reads the WebView
 * cookies for the Instagram site and requests the collect details with them. Every call on the
 * activity goes through runOnUiThread. A response with code 2000 and non-null data is mapped to a
 * TaskVO and dispatched. Any other outcome ends in the final UI-thread task, built from the url
 * and collectId.
 */
package app.ui6

import android.os.Bundle
import android.webkit.CookieManager
import app.insta.InsRequests
import app.runnable.DispatchTask
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import logging.AppLogger
import timeline.TimelineMapper

suspend fun parseInstagram(
    collectId: String,
    activity: PostGalleryDetailActivity,
    url: String
) {
    App.instance?.let { app ->
        val bundle = Bundle().apply {
            putString("type", "detail")
        }
        FirebaseAnalytics.getInstance(app)
            .logEvent("collect_detail_parse_start", bundle)
        androidx.activity.k_2.k("collect_detail_parse_start", bundle, AppLogger.bus)
    }

    // A CookieManager failure yields an empty cookie string, so the request still goes out.
    val cookiesStr = try {
        val cookieManager = CookieManager.getInstance()
        cookieManager.getCookie("https://www.instagram.com/")
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    val resp = InsRequests.getCollectDetailInfo(collectId, cookiesStr)
    if (resp != null) {
        activity.runOnUiThread(com.applovin.exoplayer2.ui.m_2(activity, 4))
        val data = resp.data
        AppLogger.bus.e { "GalleryTT:: loadData: code: ${resp.code}" }
        if (resp.code == 2000 && data != null) {
            val taskVO = TimelineMapper.buildMedia(source = url, postData = data)
            AppLogger.bus.e { "GalleryTT:: loadData: taskVO: $taskVO" }
            activity.runOnUiThread(
                DispatchTask(
                    10,
                    activity,
                    taskVO
                )
            )
            return
        }
    }
    activity.runOnUiThread(com.applovin.exoplayer2.m.u_2(6, url, collectId))
}
