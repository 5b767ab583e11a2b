/*
 * Builds the no-login card for DalvaLinActivity, all inside the init block, so the binding is
 * ready when the constructor returns. It turns the policy sentence into two grey, clickable links
 * and starts the home banner in the top frame. Taps on three areas of the card go to onLoginClick.
 * BannerAdListener and the two policy spans receive this instance.
 */
package app.dalvalin

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.ads4.AdManager
import app.ads4.BaseAd
import app.databinding.CardItemBinding
import logging.AppLogger
import app.util3.ViewUtils
import androidx.activity.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity
import selnevia.instagram.video.downloader.photo.ig.R

class NoLoginSection(@JvmField val activity: DalvaLinActivity, @JvmField val onLoginClick: () -> Unit) {

    val binding: CardItemBinding

    init {
        binding = CardItemBinding.inflate(LayoutInflater.from(activity))
        val cookiesStr = activity.getString(R.string.cookies_policy)
        val privacyStr = activity.getString(R.string.privacy_policy)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color999999))
        val fullText = activity.getString(R.string.login_policy, cookiesStr, privacyStr)
        val spannableStr = SpannableStringBuilder(fullText)
        val cookiesSpan = CookiePolicySpan(this)
        // The offsets assume login_policy puts the cookies string first and the privacy string
        // last. For example, with 15 and 14 characters in a 60-character result, the cookies link
        // covers 0–15 and the privacy link 46–60.
        spannableStr.setSpan(cookiesSpan, 0, cookiesStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(colorSpan, 0, cookiesStr.length, 0)
        val privacySpan = PrivacyPolicySpan(this)
        spannableStr.setSpan(privacySpan, fullText.length - privacyStr.length, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color999999)), fullText.length - privacyStr.length, fullText.length, 0)
        binding.subscriptView.apply {
            text = spannableStr
            movementMethod = LinkMovementMethod.getInstance()
        }
        AppLogger.e(ShowBannerAdLog)
        // When an ad object exists, BannerAdListener becomes its callback first, so its onAdLoaded
        // shows a later load. If the slot is already ready, the ad is fetched again, an impression
        // is logged and it is shown at once.
        var ad = AdManager.getAd("home_banner_ad", null)
        if (ad != null) {
            ad.callback = BannerAdListener(this, ad, binding.topFrame)
            if (AdManager.isAdReady("home_banner_ad")) {
                ad = AdManager.getAd("home_banner_ad", null)
                if (ad != null) {
                    AppLogger.e(BannerGetAdLog)
                    App.instance?.let {
                        FirebaseAnalytics.getInstance(it).logEvent("home_banner_impression", null)
                        k_2.k("home_banner_impression", null, AppLogger)
                    }
                    ad.showInContainer(binding.topFrame)
                }
            } else {
                BaseAd.forcePortrait(ad)
            }
        }
        // Content, bottom frame and name all run the same login action, each throttled to 500 ms.
        ViewUtils.setThrottledClickListener(500, View.OnClickListener {
            onLoginClick()
        }, binding.contentLayout)
        ViewUtils.setThrottledClickListener(500, View.OnClickListener {
            onLoginClick()
        }, binding.bottomFrame)
        ViewUtils.setThrottledClickListener(500, View.OnClickListener {
            onLoginClick()
        }, binding.nameView)
    }

}
