package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import logging.AdLog as LogUtils

/**
 * The ad module's event sink. The app sets the callback (it sends the events on to Firebase
 * Analytics); eventReporter, eventListener, eventHandler and initAction are other names for the
 * same callback. While it is null, events go nowhere.
 */
object AnalyticsTracker {

    @JvmField
    var eventCallback: ((String, Bundle?) -> Unit)? = null

    var eventReporter: ((String, Bundle?) -> Unit)?
        get() = eventCallback
        set(value) {
            eventCallback = value
        }

    var eventListener: ((String, Bundle?) -> Unit)?
        get() = eventCallback
        set(value) {
            eventCallback = value
        }

    var eventHandler: ((String, Bundle?) -> Unit)?
        get() = eventCallback
        set(value) {
            eventCallback = value
        }

    var initAction: ((String, Bundle?) -> Unit)?
        get() = eventCallback
        set(value) {
            eventCallback = value
        }

    /**
     * Does nothing without a context. The "EventAgent" debug line is printed only at log level
     * DEBUG.
     */
    @JvmStatic
    fun logEvent(context: Context?, event: String, params: Bundle?) {
        if (context != null) {
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=$event, bundle=$params")
            }
            eventCallback?.invoke(event, params)
        }
    }
}
