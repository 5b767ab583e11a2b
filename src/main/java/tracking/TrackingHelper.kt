package tracking

import android.app.Application
import android.content.Context
import events.AnalyticsEventListener

/**
 * Where parse-time analytics events go: the application set up in App.onCreate and the listener
 * that logs each event. Events are dropped while either is null.
 */
object TrackingHelper {
    @JvmField
    var application: Application? = null

    @JvmField
    var eventListener: AnalyticsEventListener? = null

    /** The store that installed the app, or "UnKnown" (also when there is no context yet). */
    @JvmStatic
    fun getInstallerPackage(context: Context?): String = context?.let { app.insta.getInstallerPackage(it) } ?: "UnKnown"
}
