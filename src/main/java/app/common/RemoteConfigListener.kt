/*
 * Reacts to live Remote Config changes: each update is activated on the instance passed at
 * construction and then handed to ConfigUpdateCompleteListener once activation completes. Errors
 * take a separate path and are only logged.
 */
package app.common

import logging.AppLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class RemoteConfigListener(val remoteConfig: FirebaseRemoteConfig) : ConfigUpdateListener {
    /**
     * On each config update, calls remoteConfig.activate() and passes the update to
     * ConfigUpdateCompleteListener once that task completes.
     */
    override fun onUpdate(configUpdate: ConfigUpdate) {
        remoteConfig.activate().addOnCompleteListener(ConfigUpdateCompleteListener(configUpdate))
    }

    /**
     * No retry or re-registration happens here; the error is just logged.
     */
    override fun onError(error: FirebaseRemoteConfigException) {
        AppLogger.debug(OnConfigErrorLog(error))
    }

    internal class OnConfigErrorLog(val error: FirebaseRemoteConfigException?) : Function0<String> {
        override fun invoke(): String = "onError: error: " + error
    }
}
