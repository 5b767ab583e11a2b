package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads values from Firebase Remote Config. Keys with no fetched value give the in-app defaults set
 * through setDefaultsAsync, or Firebase's own defaults (0, false, "") when none is set.
 */
class RemoteConfig private constructor() {

    fun getLong(key: String): Long = FirebaseRemoteConfig.getInstance().getLong(key)

    fun getBoolean(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

    fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    /**
     * A flag key; Firebase reads "true"/"1" and similar as true.
     */
    fun isEnable(key: String): Boolean = getBoolean(key)

    companion object {
        private val shared = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = shared

        @JvmStatic
        fun get(): RemoteConfig = shared

        val instance: RemoteConfig
            @JvmName("instance") get() = shared
    }
}
