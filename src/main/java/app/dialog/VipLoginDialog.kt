/*
 * Shows a full-screen login prompt with premium and help options. onCreate fills the texts,
 * attaches the policy links and click handlers, and logs an analytics event. onStart stretches the
 * window, show starts an endless pulse on the get-now button, and dismiss stops it. When the
 * window regains focus and billing reports VIP, the dialog closes itself. loginTag is logged in
 * onCreate, which runs on the first show, and both loginTag and loginCallback are read again when
 * the help text is tapped.
 */
package app.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import billing.BillingManager
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.BasePremiumBinding
import selnevia.instagram.video.downloader.photo.ig.R
import logging.AppLogger
import app.util3.applyImageSpans
import app.ui.click.ClickHandler
import app.viewmodel.settings.b_2
import app.util3.setThrottledClickListener as throttleClick

class VipLoginDialog(
    val activity: Activity,
    val premiumListener: () -> Unit
) : Dialog(activity, R.style.CustomDialog) {
    private val mainHandler = Handler(Looper.getMainLooper())
    var loginCallback: ((String, String) -> Unit)? = null
    val binding = BasePremiumBinding.inflate(LayoutInflater.from(activity))
    private var pulseAnimator: ValueAnimator? = null

    /**
     * Cancelling here stops the infinitely repeating pulse, which would otherwise keep running and
     * scaling the button after the dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        pulseAnimator?.cancel()
    }

    var loginTag = ""
    var premiumTag = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val qa = activity.getString(R.string.qa)
        val questionTip =
            activity.getString(R.string.more_login_issues, qa)
        binding.getPremiumText.text = questionTip

        // ImageSpan draws with the drawable's bounds, so they must be set. 18 dp rounds to pixels,
        // so density 2.75 gives 49.5 + 0.5 = 50. If the drawable is missing, the description text
        // stays unset.
        ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_login_diamond, null)
            ?.run {
                val widthAndHeight =
                    (18f * activity.resources.displayMetrics.density + 0.5f).toInt()
                setBounds(
                    0,
                    0,
                    widthAndHeight,
                    widthAndHeight
                )
                val icon = ImageSpan(this)
                val getPremium = activity.getString(R.string.get_premium)
                val freeUse = activity.getString(R.string.dont_want_login)
                // The second format argument is a literal marker, which is passed to
                // applyImageSpans together with a list holding the single icon.
                val text = String.format(freeUse, getPremium, "ImageSpan0")
                val spannable = text.applyImageSpans(
                    arrayListOf(icon)
                )
                // Bold offsets are taken from the formatted text. The premium phrase must appear
                // in it, because otherwise indexOf returns -1 and setSpan rejects the negative
                // start.
                val premiumStart = text.indexOf(getPremium)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    premiumStart,
                    getPremium.length + premiumStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.premiumDescText.text = spannable
            }
        // Posted so it runs after layout, when the heights are measured rather than zero.
        binding.descLayout.post {
            val contentMaxHeight = binding.root.height
            AppLogger.universalNewLog(PageHeightLog(this, contentMaxHeight))
        }

        val cookies = context.getString(R.string.cookies_policy)
        val privacyPolicy = context.getString(R.string.privacy_policy)
        val policyText = context.getString(R.string.login_policy, cookies, privacyPolicy)
        val spannableString = SpannableStringBuilder(policyText)
        // The cookie link covers the first cookies.length characters and the privacy link the last
        // privacyPolicy.length characters, so the login_policy text must begin and end with those
        // phrases. For example, a 40-character text with a 14-character privacy phrase gets its
        // second span at 26 to 40.
        spannableString.setSpan(
            PrivacyCookieSpan(this),
            0,
            cookies.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            PrivacyPolicySpan2(this),
            policyText.length - privacyPolicy.length,
            policyText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.privacyPolicyText.apply {
            text = spannableString
            // LinkMovementMethod routes taps on the text to the clickable spans; without it the
            // links do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.closeImage.throttleClick(500) {
            dismiss()
        }

        // The login frame dismisses and opens the login screen (b_2 type 8); tvGetNow opens the
        // paywall (ClickHandler action 11).
        binding.contentLayout.throttleClick(500, b_2(this, 8))

        // Opens the help screen only when the host is a FragmentActivity, and hands it the tag and
        // login callback as they are at tap time.
        binding.getPremiumText.throttleClick(500) {
            val fragmentActivity = activity as? FragmentActivity ?: return@throttleClick
            val fragment = LoginHelpScreen()
            fragment.searchTag = loginTag
            fragment.loginCallback = loginCallback
            fragment.show(fragmentActivity.supportFragmentManager, null)
        }

        binding.moreIssuesText.throttleClick(500, ClickHandler(this, 11))

        // Record firebase event
        val bundle = Bundle()
        bundle.putString("type", loginTag)

        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent("login_vip_show2", bundle)
            AppLogger.universalNewLog { "login_vip_show2: $bundle" }
        }
    }
    override fun onStart() {
        super.onStart()
        // Setting both dimensions to MATCH_PARENT makes the dialog fill the screen; this is done
        // in onStart, when the window exists.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The LiveData value may be null, which counts as not VIP.
            val isVip = BillingManager.getInstance().isVip.value == true
            AppLogger.universalNewLog {
                "onWindowFocusChanged: isVip: isVip: $isVip"
            }
            if (isVip) {
                // Posting defers the dismiss to a later main-thread message rather than tearing
                // down the window inside the focus callback.
                mainHandler.post(
                    Runnable {
                       dismiss()
                    }
                )
            }
        }

    }

    override fun show() {
        // super.show runs onCreate on the first show and attaches the content, so the button can
        // be found after it. If the button is absent, no pulse starts.
        super.show()
        val btn: View = findViewById<View>(R.id.tvGetNow) ?: return
        // Cancelling the previous animator keeps repeated shows from stacking several pulses on
        // the same button.
        pulseAnimator?.cancel()
        // Scale goes from 1 to 1.05 over 300 ms and back and repeats forever, so one full pulse
        // takes 600 ms.
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.05f).apply {
            addUpdateListener(
                PulseAnimatorListener(btn)
            )
            duration = 300L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        pulseAnimator?.start()
    }
}
