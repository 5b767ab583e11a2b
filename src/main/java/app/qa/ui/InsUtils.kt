package app.qa.ui

import android.content.Context
import app.common.AppUtils

/**
 * Opens Instagram content from a path of instagram.com, such as a highlight's "/stories/...";
 * a full URL is used as it is.
 */
object InsUtils {
    @JvmStatic
    fun open(context: Context, path: String) {
        val url = if (path.startsWith("http")) path else "https://www.instagram.com" + (if (path.startsWith("/")) path else "/$path")
        AppUtils.openInstagram(context, url, null)
    }
}
