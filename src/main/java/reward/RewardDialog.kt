/*
 * Shows a dialog that offers a rewarded ad and records analytics for it. onCreate fills in the
 * optional texts, attaches a RewardAdListener to the "reward_ad" ad and calls updateStatus.
 * updateStatus either shows the body text when an ad is ready, or plays a loading animation and
 * asks AdManager to prepare one. Tapping the root view shows the ad through the hosting Activity.
 * The listener then reports back through updateStatus, onComplete and dismiss. The listener is
 * detached again in onDetachedFromWindow.
 */
package reward

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.k_2
import app.ads4.AdManager
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.LottieStatusBinding
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity
import logging.AppLogger
import app.util3.setThrottledClickListener
import app.util3.toVisibleOrGone

/**
 * A source of "set" changes the analytics type and stops either listener from granting reward
 * uses; onComplete still runs for every source.
 */
class RewardDialog(
    context: Context,
    val source: String?,
    from: String,
    private val iconRes: Int?,
    private val title: String?,
    private val message: String?,
    private val body: String?,
    val onComplete: () -> Unit,
) : Dialog(context, R.style.CustomDialog) {
    /**
     * Mirrors the isUseInt of the last updateStatus call; both calls shown pass false.
     */
    var isAdRequested = false
    private val binding = LottieStatusBinding.inflate(LayoutInflater.from(context))
    /**
     * Parameters shared by every analytics event of this dialog and its listeners. The type is
     * "setWallPaper" for source "set" with the wallpaper icon, "setRingtone" for source "set" with
     * any other or a null icon, and "Other" for every other source.
     */
    val analyticsBundle = Bundle().apply {
        putString("from", source)
        putString("species", from)
        putString("type", if (source == "set") {
            when (iconRes) {
                R.drawable.ic_set_wallpaper -> "setWallPaper"
                else -> "setRingtone"
            }
        } else {
            "Other"
        })
    }

    init {
        setContentView(binding.getRoot())
        AppLogger.e { "RewardDialogTT: context: $context" }
        // The top icon is hidden only for a landscape ZenroToActivity; any other context
        // always shows it.
        val isLandscape = (context as? ZenroToActivity)?.isLandscape() == true
        binding.closeButton.visibility = if (isLandscape) View.GONE else View.VISIBLE
    }


    companion object {
        const val DEFAULT_VALUE = 0

    }


    /**
     * With a ready ad it hides the animation and shows body. Otherwise it plays the loading
     * animation and, when a network is connected, asks AdManager to prepare "reward_ad"; with no
     * network it shows a toast instead.
     */
    fun updateStatus(isUseInt: Boolean) {
        AppLogger.e { "updateStatus: isUseInt: $isUseInt" }
        isAdRequested = isUseInt
        // The interstitial only counts when isUseInt is true; for example, with false and
        // "reward_ad" not ready, the loading branch runs even if "parse_complete_int_ad" is ready.
        if (AdManager.isAdReady("reward_ad") || (isUseInt && AdManager.isAdReady("parse_complete_int_ad"))) {
            binding.animation.visibility = View.GONE
            binding.topImage.visibility = View.GONE
            binding.descText.setText(body)
        } else {
            binding.animation.visibility = View.VISIBLE
            binding.animation.playAnimation()
            binding.topImage.visibility = View.GONE
            binding.descText.setText(R.string.loading)
            val cm: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            val isConnected: Boolean = activeNetwork?.isConnected == true
            if (isConnected) {
                AdManager.prepare("reward_ad")
            } else {
                context?.apply {
                    // The toast is skipped only for an Activity that is finishing; a non-Activity
                    // context still gets it.
                    if (this !is Activity || !this.isFinishing) {
                        Toast.makeText(
                            this,
                            R.string.network_error_notice,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Logs the show event, then sets only the icon and texts that are non-null, so the layout's
     * own values stay for the rest.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.apply {
            FirebaseAnalytics.getInstance(this).logEvent(
                "rewardAd_show",
                analyticsBundle
            )
            k_2.k("rewardAd_show", analyticsBundle, AppLogger)
        }
        if (iconRes != null) {
            binding.closeButton.setImageResource(iconRes)
        }
        if (title != null) {
            binding.titleText.text = title
        }
        if (message != null) {
            binding.content.text = message
        }
        if (body != null) {
            binding.descText.text = body
        }
        // The icon and the action row both close the dialog; 500 is passed as the throttle
        // interval.
        binding.icon.setThrottledClickListener(500, {
            dismiss()
        })
        // A tap shows the ad only when one exists and the context is an Activity; otherwise the
        // tap does nothing.
        binding.root.setThrottledClickListener(500, {
            val ad = AdManager.getAd("reward_ad", null)
            val activity = context as? Activity
            if (ad != null && activity != null) {
                ad.showAdWithActivity(activity)
            }
        })
        binding.actionRow.setThrottledClickListener(500, {
            dismiss()
        })

        // If no ad object exists yet, no listener is attached, and that ad's callbacks do not
        // reach this dialog.
        val ad = AdManager.getAd("reward_ad", null)
        ad?.callback = RewardAdListener(this)
        binding.animation.setAnimation("ins4_progress_bar.json")

        // Runs after the listener is attached, so the first status already reflects whether
        // "reward_ad" is ready.
        updateStatus(isUseInt = false)
        binding.actionRow.visibility = true.toVisibleOrGone()
    }

    /**
     * Clears the shared ad's callback so it no longer points at this dialog once the window is
     * gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val ad = AdManager.getAd("reward_ad", null)
        ad?.callback = null
    }

    /**
     * Sizes the width to 80% of the screen's shorter side and lets the height wrap its content.
     * Example: a 1080x2400 screen gives (1080 * 0.8).toInt() = 864 pixels.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            val widthOfScreen: Int = Resources.getSystem().displayMetrics.widthPixels
            val heightOfScreen: Int = Resources.getSystem().displayMetrics.heightPixels
            val dimHeight =
                if (widthOfScreen > heightOfScreen) heightOfScreen else widthOfScreen
            setLayout(
                (dimHeight * 0.8).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Handles a yes/no result. On true it logs its own event, grants uses unless the source is
     * "set", runs onComplete and dismisses. On false it does nothing.
     */
    class RewardGrantListener(private val dialog: RewardDialog) : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            if (success) {
                dialog.context?.apply {
                    FirebaseAnalytics.getInstance(this).logEvent(
                        "rewardAd_interstitial_getReward",
                        dialog.analyticsBundle
                    )
                    k_2.k("rewardAd_interstitial_getReward", dialog.analyticsBundle, AppLogger)
                }
                if (dialog.source != "set") {
                    RewardManager.holder.instance.grantReward()
                }
                dialog.onComplete()
                dialog.dismiss()
            }
        }
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // Skips super.show when the dialog is already visible, so repeated calls have no effect.
        if (isShowing) return
        super.show()
    }

    /**
     * A fixed log text, usable as a lazy message for AppLogger.e.
     */
    object InterstitialLogger : () -> String {
        override fun invoke(): String {
            return "onCreate: showInterstitialAds"
        }
    }
}
