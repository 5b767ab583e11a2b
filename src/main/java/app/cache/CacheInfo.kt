package app.cache

import android.content.Context
import java.io.File

/**
 * The app's legal pages and local cache: the terms and privacy URLs, whether the user has opened
 * them (kept in SharedPreferences "privacy_info"), and the cleaner that empties the cache folders.
 */
class CacheInfo(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("privacy_info", Context.MODE_PRIVATE)

    fun getCleaner(): Cleaner = Cleaner

    fun termsOfUse() = markTermsViewed()

    fun privacyPolicy() = markPrivacyViewed()

    fun markTermsViewed() {
        prefs.edit().putBoolean("terms_viewed", true).apply()
    }

    fun markPrivacyViewed() {
        prefs.edit().putBoolean("privacy_viewed", true).apply()
    }

    fun getTermsPolicy(): String = TERMS_URL

    fun getPrivacyPolicy(): String = PRIVACY_URL

    /** Deletes everything inside the internal and external cache folders; the folders stay. */
    object Cleaner {
        fun clear(context: Context) {
            context.cacheDir?.let { deleteChildren(it) }
            context.externalCacheDir?.let { deleteChildren(it) }
        }

        private fun deleteChildren(dir: File) {
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    companion object {
        const val TERMS_URL = "https://privacy.example/ins4/default/ins4_term_of_use.html"
        const val PRIVACY_URL = "https://privacy.example/ins4/default/ins4_privacy_policy.html"
    }
}
