package cookie

import android.util.Log
import android.webkit.CookieManager

/**
 * Puts a saved Instagram cookie header back into the WebView's cookie store, so the account that
 * was logged in before an abandoned login stays logged in.
 */
object SessionSaver {

    /**
     * [cookie] is a header as CookieManager.getCookie returns it, such as "sessionid=1; csrftoken=2".
     * Each pair is stored for the whole instagram.com domain. A device without a WebView keeps
     * nothing.
     */
    @JvmStatic
    fun save(cookie: String) {
        try {
            val manager = CookieManager.getInstance()
            cookie.split(";")
                .map { it.trim() }
                .filter { it.contains("=") }
                .forEach { pair ->
                    manager.setCookie("https://www.instagram.com/", "$pair; domain=.instagram.com; path=/")
                }
            manager.flush()
        } catch (e: Exception) {
            Log.e("SessionSaver", "save: $e")
        }
    }
}
