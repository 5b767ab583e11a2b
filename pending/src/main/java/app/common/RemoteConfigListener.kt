package app.common

import app.log.AppLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import dh.a_2
import dh.c_2
import dh.e_2

internal class RemoteConfigListener(val remoteConfig: e_2) : c_2 {
    /**
     * On each config update, calls remoteConfig.a() and passes the update to
     * ConfigUpdateCompleteListener once that task completes.
     */
    override fun a(configUpdate: a_2) {
        remoteConfig.a().addOnCompleteListener(ConfigUpdateCompleteListener(configUpdate))
    }

    /**
     * Errors are only logged; nothing here retries.
     */
    override fun b(error: FirebaseRemoteConfigException) {
        AppLogger.debug(OnConfigErrorLog(error))
    }

    internal class OnConfigErrorLog(val error: FirebaseRemoteConfigException?) : Function0<String> {
        override fun invoke(): String = "onError: error: " + error
    }
}
