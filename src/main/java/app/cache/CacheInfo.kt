package app.cache

import android.content.Context
import java.io.File

/**
 * The app's legal pages and local cache: the terms and privacy URLs, whether the user has opened
 * them (kept in SharedPreferences "privacy_info"), and the cleaner that empties the cache folders.
 */
class CacheInfo(context: Context) {
    private val appContext = context.applicationContext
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

    fun getTermsUrl(): String = TERMS_URL

    fun getPolicyUrl(): String = PRIVACY_URL

    /** Whether the user holds the ad-free privacy choice (kept under "ad_free"). */
    fun isAdFree(): Boolean = prefs.getBoolean("ad_free", false)

    /** The same choice as isAdFree; NetworkState follows it and reports each change. */
    fun isConnected(): Boolean = isAdFree()

    // The privacy pages' details, kept in the same "privacy_info" preferences; null when unset.
    fun officerName(): String? = prefs.getString("officer_name", null)

    fun officerAddress(): String? = prefs.getString("officer_address", null)

    fun contactEmail(): String? = prefs.getString("contact_email", null)

    fun footerText(): String? = prefs.getString("footer_text", null)

    fun cookiePolicyUrl(): String? = prefs.getString("cookie_policy_url", null)

    /** The data officer entry is offered when an officer is named. */
    fun dataOfficerInfo(): String? = officerName()

    /** The data portability entry is offered when a contact address is set. */
    fun dataPortabilityInfo(): String? = contactEmail()

    fun privacyPolicyUrl(): String = PRIVACY_URL

    fun termsOfUseUrl(): String = TERMS_URL

    /** Whether the clear-cache entry is offered (kept under "clear_cache_enabled", on by default). */
    fun isClearCacheEnabled(): Boolean = prefs.getBoolean("clear_cache_enabled", true)

    /** Told before the cache is cleared; the time is kept under "cache_cleared_at". */
    fun onClearCache() {
        prefs.edit().putLong("cache_cleared_at", System.currentTimeMillis()).apply()
    }

    /** The app's label as the launcher shows it. */
    fun appName(): String = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()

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
