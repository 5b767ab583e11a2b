/*
 * Reports one load attempt of a single ad format to the analytics reporter: a start event, then at
 * most one end event, either success with a bucketed load time or failure with the error message.
 * The startReported and endReported flags make each kind one-shot for the tracker's lifetime, so a
 * later attempt is only counted by a new tracker. While the shared enabled switch is false nothing
 * is sent and no flag is consumed.
 */
package admob

import analytics.AnalyticsTracker
import android.content.Context
import android.os.SystemClock
import android.util.Log
import app.ads4.AdType
import com.applovin.exoplayer2.l.b0_2
import logging.AdLog as LogUtils

class AdEventTracker(
    val context: Context,
    val adFormat: AdType
) {

    var startReported = false
    /**
     * Shared by reportLoadSuccess and reportLoadFail, so whichever runs first is the only end
     * event sent.
     */
    var endReported = false
    /**
     * Stays -1 until reportLoadStart runs; a success reported without a start therefore measures
     * from boot time.
     */
    var startTime = -1L

    companion object {
        @JvmField
        var enabled = false
    }

    fun getAdFormatName(): String = when (adFormat) {
        AdType.UNKNOWN -> "unknow"
        AdType.INTERSTITIAL -> "interstitial"
        AdType.APP_OPEN -> "open"
        AdType.REWARDED -> "reward"
        AdType.NATIVE -> "native"
        AdType.BANNER -> "banner"
    }

    fun reportLoadFail(message: String?) {
        if (enabled && !endReported) {
            endReported = true
            // A null or empty message is reported as type "non".
            val errorKind = if (message.isNullOrEmpty())
                "non"
            else
                message
            val format = getAdFormatName()
            val event = "ad_load_fail_new_%s".format(format)
            val params = b0_2.e("type", errorKind)
            if (context != null) {
                if (LogUtils.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=$event, bundle=$params")
                }
                AnalyticsTracker.eventReporter?.invoke(event, params)
            }
        }
    }

    fun reportLoadStart() {
        if (enabled && !startReported) {
            startReported = true
            startTime = SystemClock.elapsedRealtime()
            val format = getAdFormatName()
            val event = "ad_load_start_%s".format(format)
            if (context != null) {
                if (LogUtils.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=$event, bundle=null")
                }
                AnalyticsTracker.eventReporter?.invoke(event, null)
            }
        }
    }

    fun reportLoadSuccess() {
        if (enabled && !endReported) {
            endReported = true
            // Load time in half-second steps
            val loadTime = (SystemClock.elapsedRealtime() - startTime) / 500
            // Example: 2300 ms elapsed gives 4 steps and type "2.0s"; 61 or more steps (30.5 s or
            // more) give "over time", and 361 or more (180.5 s or more) give "unusual time".
            val timeRange = when {
                loadTime > 360 -> "unusual time"
                loadTime > 60 -> "over time"
                else -> "${0.5 * loadTime}s"
            }
            val format = getAdFormatName()
            val event = "ad_load_success_%s".format(format)
            val params = b0_2.e("type", timeRange)
            if (context != null) {
                if (LogUtils.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=$event, bundle=$params")
                }
                AnalyticsTracker.eventReporter?.invoke(event, params)
            }
        }
    }
}
