/*
 * Supplies app details to the AppInfoProvider interface. It reports a user name from remote config
 * JSON, the app name from resources, GDPR applicability from login state and a new ads config on
 * each call. Some lifecycle and ad callbacks only read the saved language, and the rest do
 * nothing.
 */
package config

import app.common.RemoteConfigUtils
import app.language.LanguageManager
import app.util4.CookieUtil
import com.vungle.warren.utility.b0_2
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import org.json.JSONObject
import sdk.AppInfoProvider

class AccountInfoProvider : AppInfoProvider {

    /**
     * Parsed once on first use; if the config string is not valid JSON, the value stays null for
     * the life of the provider.
     */
    private val officerConfig by lazy {
        try {
            JSONObject(RemoteConfigUtils.getString("data_officer_config", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onInit() {

    }

    override fun isGdprApplicable(): Boolean = CookieUtil.isLoggedIn()

    override fun getUserName(): String {
        val name = officerConfig?.optString("name")
        // A missing or empty "name" falls back to the fixed default.
        return name.takeUnless { it.isNullOrEmpty() } ?: "Jane Doe"
    }

    override fun createAdsConfig(): b0_2 = b0_2()

    override fun onResume() {
        LanguageManager.getSavedLanguage()
    }

    override fun onPause() {
        LanguageManager.getSavedLanguage()
    }

    override fun onDestroy() {

    }

    override fun getAppName(): String {
        // This needs App.appContext to be set already, or the !! throws.
        return App.appContext!!.resources.getString(R.string.app_name)
    }

    override fun onAdShown() {

    }

    override fun onAdClicked() {

    }

    override fun onAdClosed() {

    }

    override fun onAdLoaded() {
    }

    override fun onAdFailed() {
        LanguageManager.getSavedLanguage()
    }
}
