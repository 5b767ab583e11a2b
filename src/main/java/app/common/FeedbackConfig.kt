package app.common

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * intitalFeedbackVipValue is a val fixed at 0.
 */
object FeedbackConfig {
    @JvmField
    val intitalFeedbackVipValue = 0

    /**
     * Reading feedbackToggle also initializes RemoteConfigUtils if it was not loaded yet.
     */
    init {
        val feedbackToggle = RemoteConfigUtils.feedbackToggle
        // Reads the remote feedback flag once when this object is first loaded.
        FirebaseRemoteConfig.getInstance().getLong("feed_back_show")
    }
}
