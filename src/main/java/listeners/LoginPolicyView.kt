/*
 * Builds the login-guide card for the personal screen. The init block inflates the card, formats a
 * policy sentence with two grey, clickable links and fills the top frame with a banner ad. It also
 * attaches a throttled click listener to the content area. Everything runs once in the
 * constructor. The binding must be assigned before init, because init reads it. Later,
 * removeBottomAd can clear the banner slot.
 */
package listeners

import app.nps.ActionClickListener
import app.ads4.AdManager
import app.ads4.BaseAd
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.applovin.exoplayer2.l.b0_2
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.content.ContextCompat
import app.databinding.CardItemBinding
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import logging.AppLogger
import app.util3.ViewUtils

/**
 * 登录引导提示 ui
 */
class LoginPolicyView(@JvmField val activity: PersonalActivity) {

    /**
     * Declared above init, so the binding exists before the init block uses its views.
     */
    @JvmField
    val binding: CardItemBinding =
        CardItemBinding.inflate(LayoutInflater.from(activity))

    init {
        val cookie = activity.getString(R.string.cookies_policy)
        val privacyPolicy = activity.getString(R.string.privacy_policy)
        // cookie policy color
        val spanColor = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color999999))
        // The login_policy format string takes the cookie text and then the privacy text as its
        // two arguments.
        val source = activity.getString(R.string.login_policy, cookie, privacyPolicy)

        val spannableString = SpannableStringBuilder(source).apply {
            // cookie policy click
            var offset = 0
            // The cookie span always starts at index 0, so it is correct only when the format puts
            // the cookie text first; a 14-character cookie text gets span 0..14.
            val end = offset + cookie.length
            setSpan(CookiePolicySpan(this@LoginPolicyView), offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(spanColor, offset, end, 0)

            // privacy policy click
            offset = source.length - privacyPolicy.length
            // The privacy span covers the last privacyPolicy.length characters, so the privacy
            // text must end the string; with a 60-character source and a 14-character policy the
            // span is 46..60.
            setSpan(PrivacyPolicySpan(this@LoginPolicyView), offset, source.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A second colour span object is needed because setting an already attached span again
            // moves it instead of adding a copy.
            val spanColor = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color999999))
            setSpan(spanColor, offset, source.length, 0)
        }
        binding.subscriptView.apply {
            text = spannableString
            // LinkMovementMethod routes taps on the text to the click spans set above.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // banner ad
        AppLogger.postEvent(BannerLogMessage)
        // The listener is bound to topFrame first; only when the placement reports ready is the ad
        // fetched again, impressions logged and shown, otherwise it goes to BaseAd.forcePortrait.
        AdManager.getAd("home_banner_ad", null)?.let {
            it.callback = BannerAdListener(this@LoginPolicyView, it, binding.topFrame)
            if (AdManager.isAdReady("home_banner_ad")) {
                AdManager.getAd("home_banner_ad", null)?.let {
                    AppLogger.postEvent(BannerRequestLogMessage)
                    // With no App instance the impression analytics event is skipped, but the ad
                    // is still shown.
                    App.instance?.apply {
                        AppLogger.postEvent(
                            b0_2.f(
                                FirebaseAnalytics.getInstance(this),
                                "home_banner_impression", null,
                                "home_banner_impression", null
                            )
                        )
                    }
                    it.showInContainer(binding.topFrame)
                }
            } else {
                BaseAd.forcePortrait(it)
            }
        }

        // Taps on contentLayout pass through a 500 throttle before reaching the listener.
        ViewUtils.setThrottledClickListener(500, ActionClickListener(this, 5), binding.contentLayout)

    }

    /**
     * Only a visible banner slot is cleared and hidden; otherwise nothing changes.
     */
    fun removeBottomAd() {
        if (binding.topFrame.visibility == View.VISIBLE) {
            binding.topFrame.removeAllViews()
            binding.topFrame.visibility = View.GONE
        }
    }

}
