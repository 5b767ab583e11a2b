/*
 * Turns the banner AdView's listener callbacks into analytics events with a _c suffix and, for
 * load results, into calls on the banner's tracker and callback. Click, close, impression and
 * success events carry the banner's params bundle, while the failure event carries only the unit
 * id and error code. Each event is logged at debug level before going to
 * AnalyticsTracker.eventReporter, and sending is skipped when that reporter is null.
 */
package admob

import analytics.AnalyticsTracker
import android.os.Bundle
import android.util.Log
import logging.AppLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.AdLog as LogUtils

class BannerAdListener(val banner: AdmobBannerAd) : AdListener() {
    override fun onAdClicked() {
        AppLogger.log { "AdAdmobBanner:: onAdClicked: ${banner.adTypeName} ${banner.adUnitId}" }
        val ctx = banner.context
        val bundle = banner.getParamsBundle()
        if (ctx != null) {
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_click_c, bundle=$bundle")
            }
            AnalyticsTracker.eventReporter?.invoke("ad_click_c", bundle)
        }
    }

    override fun onAdClosed() {
        AppLogger.log { "AdAdmobBanner:: onAdClosed: ${banner.adTypeName} ${banner.adUnitId}" }
        val ctx = banner.context
        val bundle = banner.getParamsBundle()
        if (ctx != null) {
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_close_c, bundle=$bundle")
            }
            AnalyticsTracker.eventReporter?.invoke("ad_close_c", bundle)
        }
    }

    /**
     * A failure feeds three consumers in order: the ad_load_fail_c event, the tracker's one-shot
     * failure event, then the banner callback with the error's string form.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppLogger.log {
            "AdAdmobBanner:: onAdFailedToLoad.LoadAdError: ${loadAdError}" +
                    " ${banner.adTypeName} ${banner.adUnitId}, responseInfo: ${banner.adView.responseInfo}"
        }
        val errorCode = loadAdError.code
        val bundle = Bundle()
        bundle.putString("unit_id", banner.adUnitId)
        bundle.putInt("errorCode", errorCode)
        if (banner.context != null) {
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_load_fail_c, bundle=$bundle")
            }
            AnalyticsTracker.eventReporter?.invoke("ad_load_fail_c", bundle)
        }

        val errorMessage = loadAdError.message
        // Ignored by the tracker if an end event was already sent for this banner.
        banner.tracker.reportLoadFail(errorMessage)
        banner.callback?.onAdFailed(loadAdError.toString())
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AppLogger.log { "AdAdmobBanner:: onAdOpened: ${banner.adTypeName} ${banner.adUnitId}" }
        val ctx = banner.context
        val bundle = banner.getParamsBundle()
        if (ctx != null) {
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_impression_c, bundle=$bundle")
            }
            AnalyticsTracker.eventReporter?.invoke("ad_impression_c", bundle)
        }
    }

    override fun onAdLoaded() {
        AppLogger.log {
            "AdAdmobBanner:: onAdLoaded: ${banner.adTypeName} ${banner.adUnitId}, responseInfo: ${banner.adView.responseInfo}"
        }
        // Set before the callback so listeners already see the banner as loaded.
        banner.loaded = true
        System.currentTimeMillis()
        val ctx = banner.context
        val bundle = banner.getParamsBundle()
        if (ctx != null) {
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_load_success_c, bundle=$bundle")
            }
            AnalyticsTracker.eventReporter?.invoke("ad_load_success_c", bundle)
        }

        // Only the first success is timed; later reloads of the same banner are not counted by the
        // tracker.
        banner.tracker.reportLoadSuccess()
        banner.callback?.onAdLoaded(banner)
    }
}
