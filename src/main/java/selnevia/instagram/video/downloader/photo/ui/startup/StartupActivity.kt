/*
 * Runs as the launch screen: it picks a splash helper by API level and records first-install and
 * per-day open statistics for the first 30 days. It also makes sure an app-open ad is being
 * prepared, then starts MainActivity. Non-premium users wait a remote-config minimum startup time,
 * less the time onCreate already took, through a main-thread handler; premium users go on at once.
 * launchMainActivity forwards push-message extras for known actions and finishes this activity.
 * onDestroy drops the pending launch and clears the ad's callback.
 */
package selnevia.instagram.video.downloader.photo.ui.startup

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatDelegate
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.activity.k_2
import com.synerix.android.admob.ad.AppOpenAdDecoration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.util.Date
import java.util.concurrent.TimeUnit
import app.ui5.BaseActivity
import app.util4.LogEventMessage
import logging.AppLogger
import app.ads4.AdManager
import app.common.SpUtils
import app.config.RemoteConfig
import splash.SdkHelper
import splash.SdkHelperApi31
import splash.SdkHelperLegacy
import app.util5.DateFormats
import billing.BillingManager

@SuppressLint("CustomSplashScreen")
class StartupActivity : BaseActivity() {

    /**
     * Created lazily on first use in onCreate, before super runs; API 31 and above get their own
     * implementation.
     */
    private val helper: SdkHelper by lazy {
        if (Build.VERSION.SDK_INT >= 31) {
            SdkHelperApi31(this)
        } else {
            SdkHelperLegacy(this)
        }
    }

    /**
     * Holds the delayed launch so onDestroy can cancel it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Monotonic start time taken in onCreate, unaffected by wall-clock changes, used to shorten
     * the minimum wait.
     */
    private var elapsedStartTime = 0L

    companion object {
        const val initialValue = 0
    }

    fun launchMainActivity() {
        // Stops a second launch once this activity is already finishing.
        if (isFinishing) return
        var isPushAction = false
        try {
            val destActivity = MainActivity::class.java
            val destIntent = Intent(this, destActivity)
            val extras = getIntent().extras
            if (extras != null) {
                // A missing action becomes "", which matches no branch, so extras are not
                // forwarded.
                when (intent.extras?.getString("action") ?: "") {
                    "open_url", "download_url", "open_feed", "open_activity" -> {
                        isPushAction = true
                        App.instance?.let {
                            FirebaseAnalytics.getInstance(it).logEvent("fcm_open_no_survival", null)
                            AppLogger.instance.report(
                                LogEventMessage("fcm_open_no_survival", null)
                            )
                        }
                        AdManager.isAdsReady = true
                        AppOpenAdDecoration.showOnStart = false
                        // Push-opened launches copy all incoming extras, plus an added fcm_key
                        // int, into the MainActivity intent.
                        extras.putInt("fcm_key", 539035696)
                        destIntent.putExtras(extras)
                    }
                }
            }
            startActivity(destIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            if (isPushAction) {
                App.instance?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("start_has_error", null)
                    k_2.k("start_has_error", null, AppLogger.instance)
                }
            }
            // Retries with a plain intent; runCatching swallows a second failure so the finish
            // below still runs.
            runCatching {
                startActivity(Intent(this@StartupActivity, MainActivity::class.java))
            }
        }
        // Zero resources turn off the transition animation between this screen and MainActivity.
        overridePendingTransition(0, 0)
        finish()
        FirebaseAnalytics.getInstance(this).logEvent("launch", null)
        k_2.k("launch", null, AppLogger.instance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode is forced off before super so the screen is created in light mode.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        // The helper's hooks bracket super.onCreate; moving them would change when each runs
        // relative to the platform setup.
        helper.beforeCreate()
        super.onCreate(savedInstanceState)
        helper.afterCreate()
        elapsedStartTime = SystemClock.elapsedRealtime()

        AdManager.init(this)
        // First run is detected by the missing install-date key; the timestamp is written only
        // that once.
        if (!SpUtils.contains2(this, "version_install_date")) {
            App.instance?.let {
                FirebaseAnalytics.getInstance(it).logEvent("real_new_user", null)
                k_2.k("real_new_user", null, AppLogger.instance)
            }
            SpUtils.putLong2(
                this, "version_install_date", System.currentTimeMillis()
            )
        }
        //统计月到访天数
        val installDate =
            (getSharedPreferences("common_sp", Context.MODE_PRIVATE).getLong(
                "version_install_date",
                0
            ))
        val curDate = System.currentTimeMillis()
        //统计月安装未满30天
        val inLast30Days = (curDate - installDate) <= TimeUnit.DAYS.toMillis(30)
        if (inLast30Days) {
            val curData = Date(curDate)
            val curDateStr = DateFormats.formatDate("yyyyMMdd", curData)
            // The key holds the yyyyMMdd date, so only the first open on each calendar day is
            // counted.
            val cookieDate = "app_open_date_$curDateStr"
            if (!SpUtils.contains2(this, cookieDate)) {
                // The stored counter goes up once per new day; on the third distinct day open_days
                // is 3.
                var last30DaysUsedDays =
                    SpUtils.getInt2(this, "app_open_time_in_last_30_days") + 1
                val params = Bundle().apply {
                    putString("userid", com.vungle.warren.utility.e_2.m())
                    putString("open_date", curDateStr)
                    putInt("open_days", last30DaysUsedDays)
                }
                FirebaseAnalytics.getInstance(this).logEvent("app_open_times", params)
                k_2.k("app_open_times", params, AppLogger.instance)
                SpUtils.putInt2(
                    this, last30DaysUsedDays, "app_open_time_in_last_30_days"
                )
                // Marks today as counted so later opens the same day skip the event.
                SpUtils.putLong2(this, cookieDate, 1L)
            }
        }
        val openAd = AdManager.getAd("app_open_ad_id", null)
        // Starts loading an app-open ad when none exists or the cached one is not ready.
        if (openAd == null || !openAd.isReady) {
            AdManager.prepare("app_open_ad_id")
        }

        // Premium users skip the minimum wait and go straight to MainActivity.
        if (!BillingManager.getInstance().isPremium()) {
            val appOpenAd = AdManager.getAd("app_open_ad_id", null)
            if (appOpenAd == null || !appOpenAd.isReady) {
                AdManager.prepare("app_open_ad_id")
            }
            // Example: a config value of 3000 with 400 ms already spent gives a 2600 ms delay; a
            // negative remainder becomes 0.
            val elapsedDuration = SystemClock.elapsedRealtime() - elapsedStartTime
            val remainingDuration =
                RemoteConfig.getInstance().getLong("at_least_start_app_time") - elapsedDuration
            val delayMillis = if (remainingDuration > 0) {
                remainingDuration
            } else {
                0L
            }
            mainHandler.postDelayed(
                {
                    launchMainActivity()
                },
                delayMillis
            )
        } else launchMainActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending launch so it cannot run after this activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
        // Clears the ad's callback reference when the activity goes away.
        AdManager.getAd("app_open_ad_id", null)?.run {
            callback = null
        }
    }
}
