/*
 * Counts the app's started activities and decides whether to show an app-open ad when an activity
 * under the selnevia. package resumes. onActivityStarted adds to app.activityCount and sets
 * showOpenAd, onActivityStopped subtracts, and onActivityResumed uses the flag once. That resume
 * path acts only for MainActivity, skips the first qualifying resume, and skips whenever another
 * activity is still started. It then gets the interstitial ready and shows the app_open_ad_id ad
 * only when the interstitial cannot take its place. The flags are Ref.BooleanRef objects held by
 * the creator, so both sides read and write the same values.
 */
package app.res

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads4.AdManager
import app.ads4.BaseAd
import interstitial.AdManager as AdIntervalConfig
import app.launch.AppStart
import app.launch.ElapsedTimeLog
import logging.AppLogger
import selnevia.instagram.video.downloader.photo.App
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

/**
 * isFirstTime is only ever cleared here, so whoever created it decides whether the first
 * MainActivity resume is skipped.
 */
class AppLifecycleCallbacks(
    val app: App,
    val showOpenAd:Ref.BooleanRef,
    val isFirstTime:Ref.BooleanRef
) : Application.ActivityLifecycleCallbacks {


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Counts activities that are started but not yet stopped; the matching decrement is in
        // onActivityStopped, and the count is read in onActivityResumed.
        app.activityCount = app.activityCount + 1
        // Re-evaluated on every start. An open ad is wanted only for activities under the
        // selnevia. package while AdManager.isAdsReady is false.
        showOpenAd.element =
            activity.javaClass.name.startsWith("selnevia.") && !AdManager.isAdsReady
        AppLogger.log {
            "Advert:: onActivityStarted: onActivityStarted  --- " + activity.javaClass.simpleName + "  showOpenAd = " + showOpenAd.element
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLogger.log { "App:: onActivityDestroyed:  " + activity.javaClass.simpleName }
    }

    override fun onActivityPaused(activity: Activity) {
        AppLogger.log { "App::  onActivityPaused: " + activity.javaClass.simpleName }
    }

    override fun onActivityResumed(activity: Activity) {
        AppLogger.log {
            "Advert::  onActivityResumed: --- " + activity.javaClass.simpleName + "  showOpenAd = " + showOpenAd.element
        }

        // Set for every resumed activity, including those outside the selnevia. package.
        App.currentActivityName = activity.javaClass.simpleName
        if (activity.javaClass.name.startsWith("selnevia.")) {
            if (!AdManager.isAdsReady && showOpenAd.element) {
                // The flag is cleared before any early return, so one start gives at most one
                // attempt, even when nothing is shown.
                showOpenAd.element = false
                AppLogger.log { "Advert:: checkActivity: " + App.currentActivityName }
                if ("MainActivity" != App.currentActivityName) {
                    return
                }
                AppLogger.log {
                    "Advert:: onActivityResumed: isFirstTime: " + isFirstTime.element + ", " + app.activityCount
                }
                // The first qualifying resume only uses up isFirstTime, so the ad can appear only
                // on later returns to MainActivity.
                if (isFirstTime.element) {
                    isFirstTime.element = false
                    return
                }
                // The next activity starts before the previous one stops, so moving from another
                // app activity back to MainActivity gives a count of 2 and returns here.
                if (app.activityCount > 1) {
                    return
                }

                if (!AdManager.isAdReady("parse_complete_int_ad")) {
                    AdManager.prepare("parse_complete_int_ad")
                }

                // Repeats the interval check below only to build the log message, and it logs the
                // elapsed time a second time.
                AppLogger.log {
                    val frequency = AdIntervalConfig.getShowFrequency("parse_complete_int_ad")
                    var canShow = true
                    if (frequency > 0L) {
                        val duration = System.currentTimeMillis() - AppStart.startTime
                        AppLogger.log(ElapsedTimeLog(duration))
                        if (TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS) <= frequency) {
                            canShow = false
                        }
                    }
                    "Advert:: onActivityResumed: Int.canShow(): " + canShow + ", isReady: " + AdManager.isAdReady(
                        "parse_complete_int_ad"
                    )
                }

                // The interstitial may be shown once its minimum interval since app start has passed
                val frequency = AdIntervalConfig.getShowFrequency("parse_complete_int_ad")
                var canShowInt = true
                if (frequency > 0L) {
                    // Time since AppStart.startTime in milliseconds, converted to whole seconds
                    // below.
                    val duration = System.currentTimeMillis() - AppStart.startTime
                    AppLogger.log(ElapsedTimeLog(duration))
                    // Example: with a frequency of 30 and 30,999 ms elapsed, the conversion cuts
                    // this to 30 s, and 30 ≤ 30 blocks the interstitial.
                    if (TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS) <= frequency) {
                        canShowInt = false
                    }
                }

                // The interstitial wins: the open ad is skipped only when the interval has passed
                // and the interstitial is loaded.
                if (canShowInt && AdManager.isAdReady("parse_complete_int_ad")) {
                    return
                }
                val openAd =
                    AdManager.getAd("app_open_ad_id", null)
                if (openAd != null) {

                    // forcePortrait is applied only to an open ad that is not ready, just before
                    // showDirect.
                    if (!openAd.isReady) {
                        BaseAd.forcePortrait(openAd)
                    }
                    openAd.showDirect()
                }
                return
            }
        }
        // Reached for activities outside selnevia., or when the flag was already used or ads are
        // ready.
        AppLogger.log {
            "Advert:: onActivityResumed: currentStartActivity = " + activity.javaClass.name + "  , isFCMLaunch = " + AdManager.isAdsReady + " , showOpenAd = " + showOpenAd.element
        }
    }



    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {
        AppLogger.log { "Advert::  onActivityStopped: --- " + activity.javaClass.simpleName }
        // Pairs with the increment in onActivityStarted; the count stays in balance only if every
        // start gets a stop.
        app.activityCount = app.activityCount - 1
    }
}
