package app.util4

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLogger

/**
 * Sends analytics events to Firebase and prints each one on the app's log bus.
 */
object AnalyticsLogger {

    /** The application context, set once at startup. */
    @SuppressLint("StaticFieldLeak")
    lateinit var appContext: Context

    /** Log text for one event, built only when printed. */
    class EventLog(val event: String, val params: Bundle?) : () -> Any {
        override fun invoke(): Any = "logEvent: $event, bundle: $params"
    }

    /** Nothing is sent without a context; the log line is printed either way. */
    @JvmStatic
    fun logEvent(context: Context?, event: String, params: Bundle?) {
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(event, params)
        }
        AppLogger.e(EventLog(event, params))
    }
}
