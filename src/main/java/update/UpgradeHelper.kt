/*
 * Holds shared upgrade state: a day formatter, a lazily created LiveData and a single update
 * manager. It also parses the upgrade config from remote config on first read.
 */
package update

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.upgrade.AppUpgradeConfig
import app.common.RemoteConfigUtils
import java.text.SimpleDateFormat
import java.util.Locale

object UpgradeHelper {

    /**
     * SimpleDateFormat keeps internal state, so one shared instance must not format from several
     * threads at once.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    @JvmField
    val liveData = lazy {
        MutableLiveData<Any?>()
    }

    private val appUpdateManager = lazy {
        // The !! throws if the update manager is first requested before App.instance is set.
        val context: Context = App.instance!!
        // the update component is created once and then shared
        // The application context is preferred, so the shared component does not hold an
        // activity.
        AppUpdateManagerFactory.create(context.applicationContext ?: context)
    }

    @JvmStatic
    fun getAppUpdateManager() = appUpdateManager.value

    /**
     * This is evaluated once, so later remote config changes are not seen; a missing or empty
     * string yields a default AppUpgradeConfig.
     */
    val upgradeConfig: Lazy<AppUpgradeConfig> = lazy {
        val configStr = RemoteConfigUtils.getString("app_upgrade_config", "")?.takeIf { it.isNotEmpty() }
        configStr?.let {
            Gson().fromJson(it, AppUpgradeConfig::class.java)
        } ?: AppUpgradeConfig()
    }
}
