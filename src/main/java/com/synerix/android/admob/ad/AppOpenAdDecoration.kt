/*
 * Keeps one app-open ad loaded and shows it when the app process returns to the foreground, or
 * when asked to. Activity callbacks track the most recent activity as the place to show, and the
 * process lifecycle's ON_START event drives showDirect. loadAd requests an ad only after MobileAds
 * initialization and ad consent, and stores it with its load time. The full-screen callback clears
 * the ad when it is dismissed or fails to show, and a dismiss starts the next load. The consumed
 * flag is set while an ad is on screen and blocks a second show.
 */
package com.synerix.android.admob.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import app.view.CommonHelpers
import app.ui5.BaseActivity
import app.ads4.AdType
import app.ads4.BaseAd
import app.ads4.ConfigChange
import ads.LoadResult

import analytics.AnalyticsTracker
import analytics.reportAg

import com.synerix.android.admob.consent.ConsentManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import admob.AdEventTracker
import admob.AdPaidEventListener

import java.util.Date

import support.DexLoader

class AppOpenAdDecoration(application: Application, adUnitId: String) :
    BaseAd(adUnitId),
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show;
     * isReady and reportAdState both depend on it.
     */
    var appOpenAd: AppOpenAd? = null
    private var mediationAdapterClassName: String? = null
    /**
     * True from the load request until its callback runs, so loadAd never starts overlapping
     * requests.
     */
    private var isLoading: Boolean = false
    /**
     * Wall-clock milliseconds of the last successful load, which sets the start of the four-hour
     * usable window.
     */
    private var loadTime: Long = 0

    val application: Application

    /**
     * Each entry becomes an addNetworkExtrasBundle call on the request that loadAd builds.
     */
    private val networkExtras = HashMap<Class<out MediationExtrasReceiver>, Bundle>()

    @JvmField var dismissCallback: (() -> Unit)? = null

    /**
     * 2 after setOrientation receives Landscape and 1 for anything else; reloads after a dismiss
     * or a missed show reuse this value.
     */
    private var orientation: Int = 1

    /**
     * The last activity seen in onActivityCreated, onActivityStarted or onActivityResumed;
     * showDirect will not show while it is null.
     */
    private var currentActivity: Activity? = null
    /**
     * Runs on the main looper; both exit paths of the full-screen callback drop all of its pending
     * messages.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    val loadTracker = AdEventTracker(application, AdType.APP_OPEN)

    private val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            CommonHelpers.logDebug(TAG, "onAdDismissedFullScreenContent")
            handler.removeCallbacksAndMessages(null)
            // Clearing the ad and consumed makes isReady false and allows the next show once a new
            // ad loads.
            appOpenAd = null
            consumed = false
            callback?.onAdClosed()
            val bundle = getParamsBundle()
            if (CommonHelpers.isLoggable(3)) {
                Log.d("EventAgent", "event=ad_close_c, bundle=$bundle")
            }
            AnalyticsTracker.eventCallback?.invoke("ad_close_c", bundle)
            // Reloads at once so the next foreground return can show a fresh ad; loadAd returns
            // early if a load is already running.
            loadAd(orientation)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            CommonHelpers.logDebug(
                TAG,
                "onAdFailedToShowFullScreenContent.adError: $adError"
            )
            handler.removeCallbacksAndMessages(null)
            // Unlike a dismiss, a failed show does not reload here; the next showDirect,
            // showWithParams or setOrientation call starts the load.
            appOpenAd = null
            consumed = false
            callback?.onAdClosed()
            val bundle = getParamsBundle()
            if (CommonHelpers.isLoggable(3)) {
                Log.d("EventAgent", "event=ad_failed_to_show, bundle=$bundle")
            }
            AnalyticsTracker.eventCallback?.invoke("ad_failed_to_show", bundle)
        }

        override fun onAdShowedFullScreenContent() {
            CommonHelpers.logDebug(TAG, "onAdShowedFullScreenContent")
            // Called when fullscreen content is shown.
            consumed = true
            val bundle = getParamsBundle()
            if (CommonHelpers.isLoggable(3)) {
                Log.d("EventAgent", "event=ad_impression_c, bundle=$bundle")
            }
            AnalyticsTracker.eventCallback?.invoke("ad_impression_c", bundle)
        }
    }

    private val paidEventListener = AdPaidEventListener(this, adUnitId)

    init {
        blacklistedActivities.add("IntAdActivity")
        blacklistedActivities.add("OpenAdActivity")
        blacklistedActivities.add("AppLovinInterstitialActivity")
        blacklistedActivities.add("AppLovinFullscreenActivity")
        blacklistedActivities.add("AdActivity")
        this.application = application
        // Both registrations tie this object to the application's lifetime, and this class never
        // unregisters them.
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    override val isConsumed: Boolean
        get() = consumed

    /**
     * A change to landscape sets 2 and tries a fetch, but loadAd skips it while an ad is ready, so
     * an ad loaded in the other orientation stays in use until it expires.
     */
    override fun setOrientation(orientation: ConfigChange) {
        val orientationConstant = when (orientation) {
            ConfigChange.Landscape -> 2
            else -> 1
        }
        this.orientation = orientationConstant
        loadAd(orientationConstant)
    }

    // A loaded ad is only usable for four hours.
    override val isReady: Boolean
        get() {
            // 4 × 3,600,000 = 14,400,000 ms; an ad loaded at time t is ready at t+3h59m and no
            // longer ready at t+4h.
            return appOpenAd != null && Date().time - loadTime < 4 * 3600000L
        }

    override fun showDirect(): Boolean {
        CommonHelpers.logDebug(TAG, "=================== show ================")
        val ready = isReady
        CommonHelpers.logDebug(
            TAG,
            "Check open ad: isShowing=$consumed, isReady=$ready, currentActivity=$currentActivity"
        )
        // An interceptor from the companion object that returns true blocks every direct show;
        // null or false lets the show go ahead.
        return if (interceptor?.invoke() == true) {
            if (CommonHelpers.isLoggable(5)) {
                Log.w(TAG, "$TAG Ad was intercepted $adTypeName $adUnitId")
            }
            false
        } else {
            // All three conditions must hold: no ad on screen, an ad loaded within four hours, and
            // a tracked activity to host it.
            if (!consumed && ready && currentActivity != null) {
                CommonHelpers.logDebug(TAG, "show open ad!${currentActivity?.let { it::class.java }}")
                dismissCallback = null
                application.reportAg(adUnitId, true, LoadResult.SUCCESS)
                // Dismiss and show events reach fullScreenCallback because onAdLoaded attached it;
                // this path does not attach it again.
                appOpenAd?.show(currentActivity!!)
                return true
            }
            // On a missed show, the reason is reported and a load starts so that a later call can
            // succeed.
            reportAdState()
            loadAd(orientation)
            if (currentActivity != null) {
                CommonHelpers.logDebug(TAG, "show direct ad!")
            }
            return false
        }
    }

    /**
     * Shows on the given activity, so neither currentActivity nor the interceptor is checked here.
     */
    override fun showWithParams(activity: BaseActivity): Boolean {
        CommonHelpers.logDebug(TAG, "=================== show with specify activity ================")
        val ready = isReady
        CommonHelpers.logDebug(
            TAG,
            "Check open ad: isShowing=$consumed, isReady=$ready, currentActivity=$currentActivity"
        )
        return if (!consumed && ready) {
            CommonHelpers.logDebug(TAG, "show open ad!${activity::class.java}")
            dismissCallback = dismissCallback
            application.reportAg(adUnitId, true, LoadResult.SUCCESS)
            appOpenAd?.fullScreenContentCallback = fullScreenCallback
            appOpenAd?.show(activity)
            true
        } else {
            reportAdState()
            loadAd(orientation)
            return false
        }
    }

    /**
     * Created, started and resumed events all overwrite currentActivity, so the most recently
     * active activity wins.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The match is on class name, not identity, so destroying any instance of the tracked
        // activity's class clears the reference.
        if (currentActivity != null && currentActivity!!::class.qualifiedName == activity::class.qualifiedName) {
            currentActivity = null
        }
    }

    /**
     * Fires when the whole process comes to the foreground, not for each activity; the showOnStart
     * switch or the blacklist can stop the show, and any exception from showDirect is only
     * reported as ad_show_error.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!showOnStart) {
            CommonHelpers.logDebug(TAG, "Start时展示开屏广告 开关为: $showOnStart")
            return
        }
        val simpleName = currentActivity?.let { it::class.java.simpleName }
        // A null currentActivity passes this check, and showDirect then declines on its own.
        if (simpleName != null && simpleName in blacklistedActivities) {
            CommonHelpers.logDebug(TAG, "黑名单页面 ,不展示")
            return
        }
        try {
            showDirect()
        } catch (e: Exception) {
            if (CommonHelpers.isLoggable(3)) {
                Log.d("EventAgent", "event=ad_show_error, bundle=null")
            }
            AnalyticsTracker.eventCallback?.invoke("ad_show_error", null)
        }
    }

    /**
     * Reports the first reason that matches, in this order: still loading, no ad, expired, no
     * activity. If none matches, as when an ad is already on screen, nothing is reported. For
     * example, a three-hour-old loaded ad with no tracked activity reports SCENE_ABSENT.
     */
    fun reportAdState() {
        val result = when {
            isLoading -> {
                LoadResult.LOAD_NOT_COMPLETED
            }
            appOpenAd == null -> {
                LoadResult.LOAD_FAILED
            }
            Date().time - loadTime >= 4 * 3600000L -> {
                LoadResult.CACHE_EXPIRED
            }
            currentActivity == null -> {
                LoadResult.SCENE_ABSENT
            }
            else -> null
        }
        if (result != null) {
            application.reportAg(adUnitId, false, result)
        }
    }

    fun loadAd(orientation: Int) {
        // An exception or an empty adapter map from getInitializationStatus both count as not
        // initialized.
        val initialized = runCatching {
            val status = MobileAds.getInitializationStatus()
            status != null && status.adapterStatusMap?.isNotEmpty() == true
        }.getOrElse {
            false
        }
        if (!initialized) {
            CommonHelpers.logDebug(TAG, "MobileAds.initialize() must be called prior to preload.")
            return
        }
        val manager = ConsentManager.getInstance(application)
        // Without consent to request ads, no request is made and isLoading stays false, so a later
        // call can try again.
        if (!manager.isRequestAd) {
            // 已拒绝同意请求广告，不请求广告
            return
        }
        // Prevents duplicate requests and avoids replacing an ad that is still within its
        // four-hour window.
        if (isLoading || isReady) {
            return
        }
        CommonHelpers.logDebug(TAG, "fetching open ad...")
        isLoading = true

        var requestBuilder = AdRequest.Builder()
        for (entry in networkExtras) {
            requestBuilder = requestBuilder.addNetworkExtrasBundle(
                entry.key,
                entry.value
            ) as AdRequest.Builder
        }

        CommonHelpers.logDebug(TAG, "adUnitId: $adUnitId orientation: $orientation")

        // Each start is followed by exactly one of reportLoadFail or reportLoadSuccess from the
        // callback below.
        loadTracker.reportLoadStart()
        AppOpenAd.load(
            application.applicationContext,
            adUnitId,
            requestBuilder.build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    CommonHelpers.logDebug(
                        TAG,
                        "onAdFailedToLoad: " + DexLoader.describe(loadAdError)
                    )
                    // Clearing the flag lets the next loadAd call retry; nothing here retries on
                    // its own.
                    isLoading = false
                    val errorCode = loadAdError.code
                    callback?.onAdClicked()
                    val bundle = Bundle().apply {
                        putString("unit_id", adUnitId)
                        putInt("errorCode", errorCode)
                    }
                    loadTracker.reportLoadFail(loadAdError.message)
                    if (CommonHelpers.isLoggable(3)) {
                        Log.d("EventAgent", "event=ad_load_fail_c, bundle=$bundle")
                    }
                    AnalyticsTracker.eventCallback?.invoke("ad_load_fail_c", bundle)
                }

                // Attaching both listeners here lets ads shown by showDirect report dismiss,
                // impression and paid events; loadTime starts the four-hour window.
                override fun onAdLoaded(ad: AppOpenAd) {
                    CommonHelpers.logDebug(TAG, "onAdLoaded($adTypeName:$adUnitId)")
                    appOpenAd = ad
                    ad.fullScreenContentCallback = fullScreenCallback
                    this@AppOpenAdDecoration.mediationAdapterClassName =
                        appOpenAd?.responseInfo?.mediationAdapterClassName
                    appOpenAd?.onPaidEventListener = paidEventListener
                    loadTime = Date().time
                    isLoading = false
                    loadTracker.reportLoadSuccess()
                    callback?.onAdLoaded(this@AppOpenAdDecoration)
                    val bundle = getParamsBundle()
                    if (CommonHelpers.isLoggable(3)) {
                        Log.d("EventAgent", "event=ad_load_success_c, bundle=$bundle")
                    }
                    AnalyticsTracker.eventCallback?.invoke("ad_load_success_c", bundle)
                }
            }
        )
    }

    companion object {
        private const val TAG = "AppOpenAdDecoration"

        /**
         * Volatile so that the unlocked first read in AdFactory sees a fully built instance.
         */
        @Volatile
        var instance: AppOpenAdDecoration? = null

        /**
         * 拦截器,用于拦截广告
         */
        var interceptor: (() -> Boolean)? = null

        /**
         * Simple class names of activities over which onStart must not show an ad; every instance
         * shares this list.
         */
        val blacklistedActivities = mutableListOf<String>()
        /**
         * When false, onStart returns at once; showDirect and showWithParams still work when
         * called directly.
         */
        var showOnStart = true
    }
}
