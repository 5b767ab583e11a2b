/*
 * Base for interstitials that ties loading, showing and outcome reporting together.
 * setOrientation, and so forcePortrait, calls load(false). load needs consent and skips while a
 * request is pending or a loaded ad is under an hour old. Otherwise it calls the lazily created
 * loader and sends an ad_load_c event. show only answers whether an ad is available, while
 * showOrLoad also displays the ad and reports the outcome; both reset without reload when nothing
 * is loaded. The scheduler is given a ForceReloadAction, which calls reset(true).
 */
package app.ads4

import app.ads5.LoadableAd
import ads.LoadResult
import adschedule.AdTimer
import adschedule.AdTimerEvent
import retry.RequestLimiter
import analytics.AnalyticsTracker.eventListener
import analytics.reportAg
import android.app.Activity
import android.content.Context
import android.util.Log
import logging.AppLogger
import logging.AdLog
import java.util.concurrent.TimeUnit

abstract class BaseInterstitialAd<AD>(
    val context: Context,
    adId: String
) : BaseAd(adId) {
    val scheduler by lazy {
        RequestLimiter(ForceReloadAction(this))
    }
    private val loader by lazy {
        createLoader()
    }
    final override val isReady get() = isAdLoaded
    var loadTimeMillis = 0L
    abstract val hasConsent: Boolean
    abstract val isAdLoaded: Boolean
    abstract val isLoading: Boolean
    abstract fun createAd()
    abstract fun showAd(activity: Activity)
    abstract fun createLoader(): LoadableAd
    abstract fun reset(reLoad: Boolean)

    final override fun setOrientation(orientation: ConfigChange) = load(false)

    var isRetry = false
    var loaded = false

    @Suppress("unused")
    private val mAd by lazy {
        createAd()
    }

    fun load(retry: Boolean) {
        isRetry = retry
        val adId = adUnitId
        AdLog.log("BaseInterstitialAd", "adId: $adId")
        if (hasConsent) {
            // Example: with loaded false, an ad loaded 59 minutes ago (under 3600000 ms, one hour)
            // returns here, while one loaded 61 minutes ago is requested again.
            if (isLoading ||
                (isAdLoaded && !loaded && System.currentTimeMillis() - loadTimeMillis < 3600000L)
            ) {
                if (AdLog.isLoggable(Log.DEBUG))
                    Log.d(
                        "BaseInterstitialAd",
                        "isLoading:$isLoading, isLoaded: $isAdLoaded, $adTypeName $adId"
                    )
                return
            }
            // Only a first attempt registers a request with the scheduler; retries bypass it.
            if (!retry) {
                scheduler.request()
            }
            if (AdLog.isLoggable(Log.DEBUG)) Log.d("BaseInterstitialAd", "loading $adTypeName $adId")
            loaded = false
            // A throwing loader is only printed; the is_retry param and the ad_load_c event below
            // are still sent.
            try {
                loader.load()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            paramsBundle.putInt("is_retry", if (retry) 1 else 0)
            if (AdLog.isLoggable(Log.DEBUG)) Log.d("EventAgent", "event=ad_load_c, bundle=$paramsBundle")
            eventListener?.invoke("ad_load_c", paramsBundle)
        } else {
            AdLog.log("BaseInterstitialAd", "ConsentStatus.UNKNOWN")
        }
    }

    // Only checks availability; resets for a reload when no ad is ready.
    final override fun show(
        activity: Activity,
        cacheExpired: Long,
        strategicalOnly: Boolean
    ): Boolean {
        if (strategicalOnly) {
            return false
        }
        if (cacheExpired > 0) {
            val t = System.currentTimeMillis() - AdTimer.startTimeMillis
            AppLogger.instance.post(AdTimerEvent(t))
            // Seconds are truncated. With cacheExpired 30, 30999 ms since AdTimer.startTimeMillis
            // gives 30, so the ad is still held back; 31000 ms gives 31 and passes.
            if (TimeUnit.SECONDS.convert(t, TimeUnit.MILLISECONDS) <= cacheExpired) {
                return false
            } else {
                if (isAdLoaded) {
                    return true
                }
                reset(false)
                return false
            }
        } else {
            if (isAdLoaded) {
                return true
            } else {
                reset(false)
                return false
            }
        }
    }

    final override fun showOrLoad(
        activity: Activity,
        cacheExpired: Long,
        strategicalOnly: Boolean
    ): Boolean {
        // In strategic-only mode nothing is shown or reported and the scheduler is not called;
        // control falls through to the final false.
        if (strategicalOnly) {
            AdLog.log("BaseInterstitialAd", "onlyShowDirectAd::true")
        } else {
            val adId = adUnitId
            if (cacheExpired > 0) {
                val t = System.currentTimeMillis() - AdTimer.startTimeMillis
                AppLogger.instance.post(AdTimerEvent(t))
                if (TimeUnit.SECONDS.convert(t, TimeUnit.MILLISECONDS) <= cacheExpired) {
                    return false
                }
            }
            AdLog.log("BaseInterstitialAd", "onlyShowDirectAd::isReady: $isAdLoaded")
            return if (isAdLoaded) {
                AdLog.log("BaseInterstitialAd", "show admob InterstitialAd")
                showAd(activity)
                context.reportAg(adId, true, LoadResult.SUCCESS)
                true
            } else {
                AdLog.log("BaseInterstitialAd", "show direct InterstitialAd")
                if (AdLog.isLoggable(Log.DEBUG)) Log.d("BaseInterstitialAd", "Interstitial Ad did not load $adTypeName $adId")
                if (isLoading) {
                    context.reportAg(adId, false, LoadResult.LOAD_NOT_COMPLETED)
                } else if (!loaded && loadTimeMillis > 0L && System.currentTimeMillis() - loadTimeMillis >= 3600000L) {
                    context.reportAg(adId, false, LoadResult.CACHE_EXPIRED)
                } else {
                    context.reportAg(adId, false, LoadResult.LOAD_FAILED)
                }
                reset(false)
                false
            }.also {
                // Runs after both the shown and the failed branch, and after any reset.
                scheduler.request()
            }
        }
        return false
    }
}
