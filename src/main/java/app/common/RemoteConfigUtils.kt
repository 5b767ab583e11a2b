/*
 * Reads Firebase Remote Config strings with local fallbacks, and holds two LiveEvent toggles and
 * an isReady flag for other code. The lazy properties go through getString, so they share its
 * fallback rule.
 */
package app.common

import android.text.TextUtils
import logging.AppLogger
import app.util4.LiveEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal object RemoteConfigUtils {
    @JvmField
    var isReady: Boolean = false

    @JvmField
    val feedbackToggle: LiveEvent<Boolean> = LiveEvent<Boolean>()
    @JvmField
    val vipToggle: LiveEvent<Boolean> = LiveEvent<Boolean>()

    /**
     * lazy reads the value once on first access, so values activated later are not seen by this
     * property.
     */
    val vipIntervalConfig by lazy { getString("show_download_vip_interval", "{\"time\":\"7\",\"interval\":\"1\"}") }

    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    val vipGuideConfig by lazy { getString("vip_guid_des_type", "remove_ad") }

    @JvmStatic
    fun getString(key: String?, defaultVal: String?): String? {
        // A null key is read as an empty key. A missing remote key yields an empty string, and any
        // empty result returns defaultVal.
        val remoteValue = FirebaseRemoteConfig.getInstance().getString(key.orEmpty())

        class GetStringRemoteLog : Function0<String> {
            override fun invoke(): String = "Firebase:: getString: remoteValue=" + remoteValue
        }

        AppLogger.debug(GetStringRemoteLog())
        if (TextUtils.isEmpty(remoteValue)) {
            class GetStringDefaultLog : Function0<String> {
                override fun invoke(): String = "Firebase:: getString: return default value:" + defaultVal
            }

            AppLogger.debug(GetStringDefaultLog())
            return defaultVal
        }
        return remoteValue
    }

}
