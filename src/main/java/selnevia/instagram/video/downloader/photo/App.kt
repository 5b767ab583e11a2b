/*
 * Sets up the application process at start. In the app's own main process, onCreate runs the
 * startup in a fixed order: logging, Firebase analytics, Crashlytics and Remote Config, ad SDKs
 * with the stored privacy consent, purchases, downloads, topics and daily launch counters. Other
 * processes skip all of this. Several steps read Remote Config while its first fetch is still
 * pending, so they see defaults or values from an earlier activated fetch. The companion object
 * holds process-wide state that other code reads, such as the instance, launch timestamps and a
 * shared thread pool. initAnrMonitor starts or stops the main-thread watchdog according to a
 * Remote Config flag.
 */
package selnevia.instagram.video.downloader.photo

import app.cache.CacheInfo
import app.privacy.PrivacyManager
import app.ads4.AdManager
import analytics.AnalyticsTracker as AdEventTrackerHolder
import admob.AdCallbackAdapter
import app.ads3.AdsCallbackHolder
import app.ads3.TestDeviceIdsConfigurator
import app.ads2.AdInitLog
import app.ads2.AdPrepareCheck
import app.ads2.AdShowConfig
import app.ads2.AdShowConfigLog
import app.ads2.AdState
import ads.AppOpenAdCondition
import app.ads2.FirebaseEventLogger
import adsconfig.AdsConfig
import admob.AdEventTracker
import ads.AdValueTracker
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView
import anr.AnrFileUtils
import app.anr.AnrLogger
import app.anr.AnrWatchdog
import app.anr.ReportLambda
import app.anr.StartCheckMessage
import app.res.AppLifecycleCallbacks
import appstate.EntitlementChangeHandler
import app.res.FunctionObserver
import app.BaseApplication
import com.applovin.sdk.AppLovinPrivacySettings
import com.synerix.android.admob.ad.AppOpenAdDecoration
import com.synerix.android.admob.consent.ConsentManager
import com.synerix.android.appcontext.AppContextHolder
import com.blankj.utilcode.util.Utils
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.liulishuo.okdownload.OkDownloadProvider
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.smaato.sdk.core.Config
import com.smaato.sdk.core.SmaatoSdk
import com.smaato.sdk.core.log.LogLevel
import com.vungle.warren.Vungle
import app.common.ActivityLifecycleLogger
import app.common.ConfigDayLog
import app.common.fetchOnlineVersionCoroutine
import app.common.RemoteConfigCompleteListener
import app.common.RemoteConfigListener
import app.common.RemoteConfigUtils
import app.common.ReportConfigLog
import app.common.SpUtils
import app.ads5.AdCreator
import app.vip.DiscountManager
import app.vip.RefreshDiscountAction
import app.vip.ResetCountdownAction
import downloader.DownloaderConfig
import config2.ServiceLocator
import download2.DownloadStore2
import events.AnalyticsEventListener
import app.storage.StorageHelper
import ui.dialog.VersionController
import app.britetra.BriteTra
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.splash.SplashActivity
import selnevia.instagram.video.downloader.photo.ui.startup.StartupActivity
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsDatabase
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.io.File
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import media.MediaDownloadHelper
import media.SavedMediaListener
import mediadownload.AppDownloadListener
import app.firebase.CloudMessaging
import metadata.MetaDataUtils
import network.NetworkMonitorHolder
import org.json.JSONArray
import org.json.JSONObject
import purchase.PurchaseAgent
import purchaseconfig.PurchaseSettings
import app.purchase.UserIdManager as PurchaseRepository
import app.review.InAppReviewHelper
import session.InsSessionManager
import app.download.files.SaveDirectory
import app.topics.TopicsManager
import tracking.TrackingHelper
import upload.UploadCallback
import app.account.AccountManager
import app.util4.AnalyticsLogger
import app.util4.CloudStorageUploader
import app.billing.util.MiscUtils

/**
 * Application subclass whose onCreate does the startup work. Android creates it once per process,
 * before any activity, service or receiver runs.
 */
class App : BaseApplication() {
    companion object {
        /**
         * elapsedRealtime taken when the main process starts its setup; it stays 0 in other
         * processes.
         */
        var startTime = 0L
        /** elapsedRealtime when the main screen was first shown in this process, or 0. */
        var mainShownTime = 0L
        /**
         * When this run of the app started (elapsedRealtime); the exit dialog measures the online
         * time from it and resets it to 0.
         */
        @JvmField
        var launchTime = 0L
        /**
         * Set first thing in onCreate, so it is null only before the Application is created.
         */
        @JvmField
        var instance: App? = null
        val appContext: App? get() = instance
        var extraText: String? = null
        /** Simple name of the activity resumed last. */
        var currentActivityName: String? = null
        /**
         * Shared pool of five threads for background work across the app.
         */
        @JvmField
        val executor: ExecutorService = Executors.newFixedThreadPool(5)
    }

    /**
     * Bound to the main looper and set only in the main process, so it stays null in every other
     * process.
     */
    var mainHandler: Handler? = null
    val handler: Handler? get() = mainHandler
    var launchCount = 0
    /** Activities started and not yet stopped. */
    var activityCount = 0

    /**
     * Reads the is_open_anr_check flag: when true it starts the watchdog, when false it stops it.
     * onCreate calls this after the Remote Config defaults are set, so the flag may still come
     * from those defaults or from an earlier activated fetch.
     */
    fun initAnrMonitor() {
        if (RemoteConfigUtils.remoteConfig.getBoolean("is_open_anr_check")) {
            AnrWatchdog.getInstance()?.run {
                // Logs the ANR report and uploads it to cloud storage
                val onAnr = { e: String ->
                    AppLogger.instance.e(AnrInitLogger(e))
                    CloudStorageUploader.uploadBytes("anr${File.separator}${AnrFileUtils.getDirName(this@App)}", UUID.randomUUID().toString(), e.toByteArray(Charsets.UTF_8))
                }
                // Locking on the watchdog and checking running keeps a second call from setting it
                // up again.
                synchronized(this) {
                    if (!running) {
                        AppLogger.instance.e(StartCheckMessage)
                        // The calling thread is recorded as the main thread, so this must run on
                        // the main thread, as it does from onCreate.
                        mainThread = Thread.currentThread()
                        tickHandler = Handler(Looper.getMainLooper())
                        // The check runs on its own HandlerThread, so it still runs while the main
                        // thread is blocked and its ticks stop.
                        monitorThread = HandlerThread("Monitor_Main_Thread")
                        monitorThread?.start()
                        checkHandler = Handler(monitorThread!!.looper)
                        // Starting the tick time at now means the first check measures from setup
                        // time.
                        lastTickTime = SystemClock.elapsedRealtime()
                        // Both the tick and the check first run one second from now.
                        tickHandler?.postDelayed(tickTask, 1000L)
                        checkHandler?.postDelayed(checkTask, 1000L)
                        // AnrLogger writes to filesDir/anr/anrLog.txt and reports through
                        // ReportLambda to onAnr above.
                        logger = AnrLogger(mainThread!!, this@App.filesDir.absolutePath + File.separator + "anr" + File.separator + "anrLog.txt", this@App, ReportLambda(this, onAnr))
                        running = true
                    }
                }
            }
        } else {
            // A false flag stops a watchdog started earlier.
            AnrWatchdog.getInstance()?.stop()
        }
    }

    /**
     * Returns the name of this process, or null if it cannot be read.
     */
    private fun currentProcessName(): String? {
        // Application.getProcessName exists from API 28.
        if (Build.VERSION.SDK_INT >= 28) return getProcessName()
        return try {
            // /proc/self/cmdline holds the command line as NUL-separated arguments, and the first
            // one is the process name.
            File("/proc/self/cmdline").readText().substringBefore('\u0000').trim()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Setup steps depend on earlier ones. FirebaseApp is initialized before VersionController is
     * taken from it, and the purchase settings are set before the billing manager is created.
     */
    override fun onCreate() {
        super.onCreate()
        // Set before the process check, so instance is available in every process.
        instance = this
        PurchaseAgent.context = this
        val appPackageName = packageName
        // The pid is matched against the running process list to find this process's name. For
        // example, a component declared with android:process=":remote" runs in <package>:remote,
        // which does not equal packageName, so that process skips all setup below.
        val mypid = Process.myPid()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var runningApps: MutableList<ActivityManager.RunningAppProcessInfo>? = null
        try {
            // Reading running processes may throw SecurityException. Then the process name is
            // read another way below.
            runningApps = manager.runningAppProcesses
        } catch (_: SecurityException) {
        }

        // A null or empty process list, or no entry with this pid, also falls back to another read.
        val processName = runningApps?.takeIf { it.isNotEmpty() }?.let { list ->
            list.find { it.pid == mypid }?.processName
        } ?: currentProcessName()

        // Startup work only runs in the main process
        if (appPackageName == processName) {
            AdEventTracker.enabled = false
            try {
                // BriteTra starts with logcat output off. A failure is only printed, so the rest
                // of the startup still runs.
                BriteTra.init(DisableLogcatConfig)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mainHandler = Handler(Looper.getMainLooper())
            startTime = SystemClock.elapsedRealtime()
            launchTime = startTime
            Utils.init(this)
            registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
            AnalyticsLogger.appContext = applicationContext
            AdsConfig.placement = "app_default"
            // Analytics and Crashlytics get the same installer name and the same user id.
            FirebaseAnalytics.getInstance(AnalyticsLogger.appContext).apply {
                setUserProperty("installer_package_name", TrackingHelper.getInstallerPackage(AppContextHolder.appContext))
                setUserId(com.vungle.warren.utility.e_2.m())
            }
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("installer_package_name", TrackingHelper.getInstallerPackage(AppContextHolder.appContext))
                setUserId(com.vungle.warren.utility.e_2.m())
            }
            FirebaseAnalytics.getInstance(this@App).setUserProperty("channel", "googleplay")
            FirebaseAnalytics.getInstance(this@App).setUserProperty("is_ins_login", "" + AccountManager.isLoggedIn())
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no active network, which gives unknown.
            val networkTypeName = connectivityManager.activeNetworkInfo?.typeName ?: "unknown"
            FirebaseAnalytics.getInstance(this@App).setUserProperty("network_type_name", networkTypeName)
            // Routes events from TrackingHelper to Firebase Analytics and mirrors each one to
            // AppLogger. onPlainEvent sends no parameters.
            val eventListener = object : AnalyticsEventListener {
                override fun onEvent(context: Context, event: String, params: Bundle?) {
                    FirebaseAnalytics.getInstance(context).logEvent(event, params)
                    AppLogger.instance.e(AnalyticsLogger.EventLog(event, params))
                }

                override fun onPlainEvent(context: Context, event: String) {
                    FirebaseAnalytics.getInstance(context).logEvent(event, null)
                    AppLogger.instance.e(AnalyticsLogger.EventLog(event, null))
                }
            }
            TrackingHelper.application = this
            TrackingHelper.eventListener = eventListener

            // getInstance on the next line needs an initialized default FirebaseApp.
            FirebaseApp.initializeApp(this)
            // VersionController is taken as a component of the default Firebase app and started at
            // once.
            val versionController = FirebaseApp.getInstance().get(VersionController::class.java)
            versionController.start()

            val remoteConfig = RemoteConfigUtils.remoteConfig
            // Fetched values count as fresh for 1800 s (30 minutes); a fetch within that window
            // returns cached values.
            remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1800L).build())
            // Defaults from the XML resource apply until a fetch is activated.
            remoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_defaults)
            FirebaseAnalytics.getInstance(this@App).logEvent("fire_base_start_request", null)
            AppLogger.instance.e(AnalyticsLogger.EventLog("fire_base_start_request", null))
            // Completion, failure and cancellation of the fetch are each handled by their own
            // listener.
            remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigCompleteListener(remoteConfig, this))
            remoteConfig.fetchAndActivate().addOnFailureListener(com.google.firebase.storage.o_2(this, 1))
            remoteConfig.fetchAndActivate().addOnCanceledListener(com.google.firebase.storage.p_2(this, 1))
            // Real-time config updates are listened for as well.
            remoteConfig.addOnConfigUpdateListener(RemoteConfigListener(remoteConfig))

            // Start of today
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // Midnight in local time; for example, 15:42:10.500 becomes 00:00:00.000 of the same
            // day.
            val todayZeroTime = calendar.timeInMillis
            // The first start day is written only once, when no value is stored yet.
            val firstStartDay = SpUtils.getLong(this, "first_start_day_record", -1L)
            if (firstStartDay == -1L) {
                SpUtils.putLong(this, "first_start_day_record", todayZeroTime)
            }
            // Whole days since the first start day. Rounding absorbs 23- or 25-hour days from
            // clock changes; for example, 90,000,000 / 86,400,000 = 1.04 rounds to 1.
            val day = Math.round((todayZeroTime - firstStartDay) / 86_400_000.0)
            AppLogger.instance.e(ConfigDayLog(firstStartDay, day))
            // On the day after the first start, user_second_open is logged once, and the stored
            // flag blocks any further logging.
            if (day == 1L && !SpUtils.getBoolean(this, "is_second_open_report", false)) {
                AppLogger.instance.e(ReportConfigLog)
                SpUtils.putBoolean(this, "is_second_open_report", true)
                FirebaseAnalytics.getInstance(this).logEvent("user_second_open", null)
                AppLogger.instance.e(AnalyticsLogger.EventLog("user_second_open", null))
            }

            // Ad display switches come as a JSON object in advert_show_config. They are parsed
            // only if no config is set yet.
            val s = RemoteConfigUtils.getString("advert_show_config", "")
            if (AdShowConfig.current == null) {
                try {
                    val config = AdShowConfig()
                    config.isUseBannerHome = true
                    config.isUseBannerOther = true
                    config.isUseNativeExit = true
                    config.isUseNativePlayer = true
                    config.isUseNativeHistory = true
                    config.isUseInterstitialDownload = true
                    config.isUseInterstitialBack = true
                    // An empty or malformed string makes this constructor throw. The catch then
                    // prints the error and AdShowConfig.current stays null.
                    val json = JSONObject(s)
                    // optBoolean returns false for a missing key, so a switch ends up on only if
                    // the JSON sets it to true.
                    config.isUseBannerHome = json.optBoolean("isUseBannerHome")
                    config.isUseBannerOther = json.optBoolean("isUseBannerOther")
                    config.isUseNativeExit = json.optBoolean("isUseNativeExit")
                    config.isUseNativePlayer = json.optBoolean("isUseNativePlayer")
                    config.isUseNativeHistory = json.optBoolean("isUseNativeHistory")
                    config.isUseInterstitialDownload = json.optBoolean("isUseInterstitialDownload")
                    config.isUseInterstitialBack = json.optBoolean("isUseInterstitialBack")
                    AdShowConfig.current = config
                    AppLogger.instance.e(AdShowConfigLog(config))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Ad instances left from before are dropped before the factories are registered.
            AdManager.adInstances.clear()
            val consentManager = ConsentManager
            // Consent values are passed on only when the consent manager allows ad requests.
            if (consentManager.getInstance(this).isRequestAd) {
                val tcString = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE).getString("IABTCF_TCString", "")
                // With a non-empty IAB TCF string, the stored purpose 1 consent is passed to
                // AppLovin, Vungle, Inneractive and MBridge.
                if (!tcString.isNullOrEmpty()) {
                    // The first character of IABTCF_PurposeConsents is the consent for purpose 1.
                    // For example, "10110" gives consented = true, while "0..." or a missing value
                    // gives false.
                    val consented = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE).getString("IABTCF_PurposeConsents", "")?.startsWith("1") == true
                    AppLovinPrivacySettings.setHasUserConsent(consented, this)
                    Vungle.updateConsentStatus(if (consented) Vungle.Consent.OPTED_IN else Vungle.Consent.OPTED_OUT, "2.1.0")
                    InneractiveAdManager.setGdprConsent(consented)
                    InneractiveAdManager.setGdprConsentString(tcString)
                    MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(OkDownloadProvider.context, if (consented) 1 else 0);
                }

                // In an IAB US Privacy string, the third character is the opt-out-of-sale flag.
                // For example, "1YYN" gives doNotSell = true, "1YNN" gives false, and a string
                // shorter than three characters gives false.
                val usPrivacyString = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE).getString("IABUSPrivacy_String", "")
                if (!usPrivacyString.isNullOrEmpty()) {
                    val doNotSell = usPrivacyString.getOrNull(2) == 'Y'
                    AppLovinPrivacySettings.setDoNotSell(doNotSell, this)
                    Vungle.updateCCPAStatus(if (doNotSell) Vungle.Consent.OPTED_OUT else Vungle.Consent.OPTED_IN)
                    InneractiveAdManager.setUSPrivacyString(usPrivacyString)
                    MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(doNotSell);
                }
            }

            // Non-positive thresholds fall back to 0.1
            AdValueTracker.threshold = RemoteConfigUtils.remoteConfig.getDouble("ad_value_threshold").let { if (it <= 0.0) 0.1 else it }.toFloat()
            // AdPrepareCheck receives the ad initialization callback.
            AdsCallbackHolder.initCallback = AdPrepareCheck(this)
            val callbackHolder = AdsCallbackHolder
            val admobAdFactory = com.synerix.android.admob.ad.a_2()
            // Three registries share the key admob-ad: the ad factory, the provider (the consent
            // manager) and the test device setup.
            AdManager.adFactories["admob-ad"] = admobAdFactory
            AdManager.adProviders["admob-ad"] = consentManager.getInstance(this)
            AdManager.adTypes["admob-ad"] = TestDeviceIdsConfigurator
            try {
                // A failure here is printed and startup goes on without Mobile Ads initialized.
                MobileAds.initialize(this, AdCallbackAdapter(callbackHolder))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AdEventTrackerHolder.initAction = FirebaseEventLogger(this)
            // Activities on which no app open ad is shown
            val excludedActivities = AppOpenAdDecoration.blacklistedActivities
            // Activities are matched by simple name. These three app screens and the ad SDK
            // activities added below show no app open ad, and AppOpenAdCondition is set as the
            // interceptor too.
            excludedActivities.add(SplashActivity::class.simpleName!!)
            excludedActivities.add(StartupActivity::class.simpleName!!)
            excludedActivities.add(MainActivity::class.simpleName!!)
            AppOpenAdDecoration.interceptor = AppOpenAdCondition
            excludedActivities.add("AppLovinInterstitialActivity")
            excludedActivities.add("AdActivity")
            excludedActivities.add("AppLovinFullscreenActivity")
            // Smaato logs at INFO level and uses HTTPS only.
            val smaatoConfig = Config.builder().setLogLevel(LogLevel.INFO).setHttpsOnly(true).build()
            SmaatoSdk.init(this, smaatoConfig, "SMAATO_PUBLISHER_ID");
            // Receives web content from MiscUtils. It uploads the content only when
            // is_upload_web_open is 1 and the content's code is in the allowed set.
            MiscUtils.htmlLogger = object : UploadCallback {
                override fun onData(content: ByteArray, directory: String?, name: String, code: Int?) {
                    if (RemoteConfigUtils.remoteConfig.getLong("is_upload_web_open") == 1L) {
                        val codes: MutableSet<Int> = LinkedHashSet()
                        try {
                            // Allowed codes come from upload_content_code as a JSON array of ints;
                            // the default string lists 3301 to 3306.
                            val string = RemoteConfigUtils.getString("upload_content_code", "[3301,3302,3303,3304,3305,3306]")
                            val jsonArray = JSONArray(string)
                            // optInt gives 0 for a non-numeric entry, so such an entry adds 0 to
                            // the set.
                            for (i in 0 until jsonArray.length()) {
                                codes.add(jsonArray.optInt(i))
                            }
                        } catch (e: Exception) {
                        } finally {
                            // 429 is added in finally, so it stays allowed even when parsing
                            // fails; for example, a string that is not a JSON array leaves just
                            // {429}.
                            codes.add(429)
                        }

                        // A null code matches no entry.
                        if (codes.contains(code)) {
                            CloudStorageUploader.uploadBytes(directory, name, content)
                        }
                    }
                }

                override fun onComplete() {

                }
            }
            val contentAvailable = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this)
            val bundle = Bundle().apply {
                // Play services status codes map to readable names. Any code not listed, such as
                // SERVICE_MISSING_PERMISSION, is logged as unknown.
                putString("result", when (contentAvailable) {
                    ConnectionResult.SUCCESS -> "success"
                    ConnectionResult.SERVICE_MISSING -> "service_missing"
                    ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> "service_version_update_required"
                    ConnectionResult.SERVICE_DISABLED -> "service_disabled"
                    ConnectionResult.SERVICE_INVALID -> "service_invalid"
                    ConnectionResult.SERVICE_UPDATING -> "service_updating"
                    else -> "unknown"
                })
            }
            FirebaseAnalytics.getInstance(this).logEvent("isGooglePlayServicesAvailable", bundle)
            AppLogger.instance.e(AnalyticsLogger.EventLog("isGooglePlayServicesAvailable", bundle))
            CloudMessaging.init(this)

            val settings = PurchaseSettings()
            val metaDataContext = applicationContext
            // The purchase JWT issuer, key id and key are read from the manifest meta-data.
            settings.jwtIss = MetaDataUtils.getStringFromMetaData(metaDataContext, "com.synerix.android.purchase.JWT_ISS")
            settings.jwtKid = MetaDataUtils.getStringFromMetaData(metaDataContext, "com.synerix.android.purchase.JWT_KID")
            settings.jwtKey = MetaDataUtils.getStringFromMetaData(metaDataContext, "com.synerix.android.purchase.JWT_KEY")
            settings.isDebug = false
            settings.appVersion = "4.1.7.2"
            settings.applicationId = "selnevia.instagram.video.downloader.photo.ig"
            settings.appName = "Ins4Saver"
            // With preloadBilling on, the billing manager is created during startup further down.
            settings.preloadBilling = true
            PurchaseAgent.debug = false
            PurchaseAgent.context = this
            PurchaseAgent.settings = settings
            // The purchase repository keeps its data in purchase_preferences, opened through the
            // PurchaseAgent context wrapper.
            val purchasePreferences = PurchaseAgent.contextWrapper.context.getSharedPreferences("purchase_preferences", Context.MODE_PRIVATE)
            PurchaseAgent.repository = PurchaseRepository(purchasePreferences, com.vungle.warren.utility.e_2(), PurchaseAgent.purchaseApi)
            if (PurchaseAgent.debug) {
                Log.d("PurchaseAgent::", "PurchaseAgent init with settings:\n$settings")
            }
            if (settings.preloadBilling) {
                // Reading the lazy property creates the billing manager now
                PurchaseAgent.billingManager
            }
            // Entitlement changes go to EntitlementChangeHandler for the life of the process;
            // observeForever needs no lifecycle owner, and nothing here removes the observer.
            PurchaseAgent.getEntitlementManager().entitlements.observeForever(FunctionObserver(EntitlementChangeHandler))

            VersionController.isDebugEnabled = false
            var versionName = "4.1.7.2"
            if (!versionName.contains("-")) {
                versionName += "-googleplay"
            }
            // The version check runs in GlobalScope, so no screen's lifecycle cancels it.
            GlobalScope.launch { fetchOnlineVersionCoroutine(this@App, versionName) }
            SaveDirectory.folderName = "Insta_Downloader"
            ServiceLocator.appContext = applicationContext.applicationContext
            NetworkMonitorHolder.applicationContext = applicationContext.applicationContext
            val downloadSuccessEvent = DownloadStore2.downloadSuccessEvent
            // DownloadSuccessCounter counts only true values, so the false posted here adds
            // nothing.
            downloadSuccessEvent.postValue(false)
            downloadSuccessEvent.observeForever(FunctionObserver(DownloadSuccessCounter))
            DownloaderConfig.listener = AppDownloadListener()
            // Saved media is shown by default when no value is stored.
            MediaDownloadHelper.showMySavedMedia.value = SpUtils.getBoolean(instance!!, "show_my_saved_media", true)
            InsSessionManager.callbacks.register(SavedMediaListener())

            // Both flags are mutable boxes shared with AppLifecycleCallbacks: isFirstStart starts
            // true and isBackground starts false.
            val isFirstStart = Ref.BooleanRef()
            isFirstStart.element = true
            val isBackground = Ref.BooleanRef()
            registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this, isBackground, isFirstStart))
            // WebView data must be kept apart per process
            if (Build.VERSION.SDK_INT >= 28) {
                var processName = getProcessName()
                val packName = packageName
                if (packName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
            initAnrMonitor()
            AdState.context = this
            // The parse and download-start flags are restored from storage and are false if never
            // stored.
            AdState.parseSuccess = SpUtils.getBoolean(this, "parse_success_key", false)
            AdState.isDownloadStart = SpUtils.getBoolean(this, "download_start_key", false)
            AppLogger.instance.e(AdInitLog)
            StorageHelper.appContext = this
            PrivacyManager.cacheInfo = CacheInfo(this)
            // Called so the database instance is created during startup.
            TopicsDatabase.getInstance(this)
            // The flag is set before the job launches, so passing here again starts no second job.
            // On the IO dispatcher, initID runs before refresh.
            if (!TopicsManager.isInitialized) {
                TopicsManager.isInitialized = true
                GlobalScope.launch(Dispatchers.IO) {
                    TopicsManager.initID()
                    TopicsManager.refresh(this@App)
                }
            }

            AdCreator.init()
            InsSessionManager.init(this)

            // first_day_record is written on the very first launch, and that launch also sets
            // DiscountManager.silentTrigger.
            val firstDayRecord = SpUtils.getLong(this, "first_day_record", -1L)
            val dayCalendar = Calendar.getInstance()
            dayCalendar.set(Calendar.SECOND, 0)
            dayCalendar.set(Calendar.MINUTE, 0)
            dayCalendar.set(Calendar.HOUR_OF_DAY, 0)
            dayCalendar.set(Calendar.MILLISECOND, 0)
            val todayStartTime = dayCalendar.timeInMillis
            if (firstDayRecord == -1L) {
                DiscountManager.silentTrigger = true
                SpUtils.putLong(this, "first_day_record", todayStartTime)
            }
            val lastDay = SpUtils.getLong(this, "last_day_record", -1L)
            val reachLimitDay = SpUtils.getInt(this, "limit_day_record")
            // limit_day_record counts days with a launch, and only the first launch of a new day
            // adds 1. For example, two launches on day one and one on day two add 2 in total.
            if (lastDay != todayStartTime) {
                SpUtils.putLong(this, "last_day_record", todayStartTime)
                SpUtils.putInt(this, reachLimitDay + 1, "limit_day_record")
            }
            // Purchase changes refresh the discount and entitlement changes reset its countdown,
            // each through a DiscountManager.DiscountObserver.
            PurchaseAgent.getPurchaseManager().purchases.observeForever(DiscountManager.DiscountObserver(RefreshDiscountAction(this)))
            PurchaseAgent.getEntitlementManager().entitlements.observeForever(DiscountManager.DiscountObserver(ResetCountdownAction))
            InAppReviewHelper.init(this)
        }
    }
}
