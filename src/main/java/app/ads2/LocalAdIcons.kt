package app.ads2

import android.net.Uri
import com.blankj.utilcode.util.Utils

/**
 * Icons bundled with the app for house ads. An ad link to a store page (…?id=com.example.app) is
 * matched to the drawable named "ic_ad_com_example_app"; null when there is no such drawable.
 */
object LocalAdIcons {
    @JvmStatic
    fun findLocalResId(url: String?): Int? {
        if (url.isNullOrEmpty()) return null
        val packageId = try {
            Uri.parse(url).getQueryParameter("id")
        } catch (e: Exception) {
            null
        } ?: return null
        val context = Utils.getApp()
        val resId = context.resources.getIdentifier(
            "ic_ad_" + packageId.replace('.', '_'), "drawable", context.packageName
        )
        return if (resId != 0) resId else null
    }
}
