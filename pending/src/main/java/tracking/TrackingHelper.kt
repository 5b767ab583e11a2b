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

    /** The store that installed the app, or "UnKnown". */
    @JvmStatic
    fun getInstallerPackage(context: Context): String = app.insta.getInstallerPackage(context)
}
