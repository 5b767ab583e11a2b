package app.ads2

import android.os.Bundle
import android.os.SystemClock
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App

/**
 * Measures how long the user stays on a screen from its creation; logStayEvent sends the event
 * with the time in milliseconds under "duration".
 */
class AdPlacement(val eventName: String) {
    val startTime: Long = SystemClock.elapsedRealtime()

    fun logStayEvent() {
        val app = App.instance ?: return
        val bundle = Bundle()
        bundle.putLong("duration", SystemClock.elapsedRealtime() - startTime)
        FirebaseAnalytics.getInstance(app).logEvent(eventName, bundle)
    }
}
