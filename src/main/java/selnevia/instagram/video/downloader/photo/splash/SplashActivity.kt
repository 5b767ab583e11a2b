/*
 * Launch screen that forces light mode, binds its layout and then moves on to MainActivity.
 * Premium users go on at once. Other users first get the menu ad holder touched and the app-open
 * ad requested, then wait 2500 ms. goToMain carries the launch intent's extras forward, preloads
 * two more ads, finishes without animation and logs a launch event. onDestroy drops the pending
 * delayed jump and the app-open ad callback.
 */
package selnevia.instagram.video.downloader.photo.splash

import app.ads4.AdManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.activity.k_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui5.BaseActivity
import billing.BillingManager
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.content.ContextCompat
import app.databinding.BaseClearableBinding
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import logging.AppLogger
import app.menuad.MenuAdHolder as MenuAdRepository
import app.splash.SplashViewModel

class SplashActivity : BaseActivity() {

    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread; onDestroy removes
     * every pending callback.
     */
    val handler = Handler(Looper.getMainLooper())
    var binding: BaseClearableBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies only to this activity's delegate, whatever the system theme is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO

        binding = DataBindingUtil.setContentView<BaseClearableBinding>(this, R.layout.activity_splash)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        binding?.lifecycleOwner = this
        binding?.let {
            ViewModelProvider(this).get(SplashViewModel::class.java).apply {
                // The view model is fetched so it exists for this activity, but the call inside
                // apply goes to the binding, not to the model.
                it.onBindingReady()
            }
        }

        if (BillingManager.getInstance().isPremium()) {
            goToMain()
        }else{
            // Ensures the menu ad data holder is initialized
            MenuAdRepository.menuAds
            val appOpenAd = AdManager.getAd("app_open_ad_id", null)
            // Loading is requested only when there is no app-open ad yet or the cached one is not
            // ready.
            if (appOpenAd == null || !appOpenAd.isReady) {
                AdManager.prepare("app_open_ad_id")
            }
            // Fixed 2.5 second wait for non-premium users.
            handler.postDelayed({ goToMain() },2500)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        AdManager.getAd("app_open_ad_id", null)?.callback = null
    }

    fun goToMain() {
        // Stops a second run, such as the delayed post firing after the activity has already
        // started finishing.
        if (isFinishing) return
        AdManager.prepare("parse_complete_int_ad")
        AdManager.prepare("home_banner_ad")
        val intent = Intent(this, MainActivity::class.java).apply {
            // Whatever extras launched the splash are passed on unchanged.
            val extras = this@SplashActivity.intent.extras
            if (extras != null) {
                putExtras(extras)
            }
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
        // Logged after finish(), which only requests closing, so the activity is still a usable
        // context here.
        FirebaseAnalytics.getInstance(this).logEvent("launch", null)
        k_2.k("launch", null, AppLogger)
    }
}
