package common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.util.links.InstagramUrls

/**
 * Opens web pages outside the app.
 */
object WebUtils {

    /**
     * Opens a downloaded post's page in the browser. A story link drops the app's
     * "insaver_add_story" marker and what follows; a mirror-site link is replaced by the author's
     * Instagram page when the author is known. Nothing opens for a null context or an empty link,
     * or when no app can show web pages.
     */
    @JvmStatic
    fun openPostInBrowser(context: Context?, source: String?, userName: String?) {
        if (context == null || source.isNullOrEmpty()) return
        var url: String = source
        val index = url.indexOf("insaver_add_story")
        if (index >= 0) {
            url = url.substring(0, index)
        } else if (InstagramUrls.isPicuki(url) && !userName.isNullOrEmpty()) {
            url = "https://www.instagram.com/$userName/"
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("WebUtils", "openPostInBrowser: $url", e)
        }
    }
}
