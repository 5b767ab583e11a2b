/*
 * Shows a dialog that offers the weekly subscription at a discount, with a live countdown and
 * links to the privacy policy and terms. onCreate binds the layout, subscribes to BillingManager's
 * SKU details and DiscountManager's weekly countdown, fills the feature texts, prices and
 * countdown, and logs a show event. dismiss logs a hide event and removes both observers, so each
 * onCreate must be matched by a dismiss. updatePrices finds the weekly SKU and formats its price
 * and a scaled old price through formatPrice. updateCountdown splits DiscountManager's remaining
 * time for the three countdown fields.
 */
package app.vip

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.nps.ActionClickListener
import app.batchdownload.ui.SwitchClickListener
import app.batchdownload.ui.SwitchObserver
import billing.BillingManager
import app.billing.util.toPaddedString
import app.databinding.PremiumBaseBinding
import logging.AppLogger
import app.util3.CustomDialog
import app.util3.runOnMainThread
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R
import java.util.Currency
import java.util.Locale
import listeners.SwitchingObserver

/**
 * activity is public so the week spans can start pages and log analytics from it.
 */
class VipDiscountDialog(val activity: FragmentActivity) : CustomDialog(activity) {

    val binding = PremiumBaseBinding.inflate(layoutInflater)

    /**
     * Splits DiscountManager.remainingMillis into hours, minutes and seconds, and hours are not
     * wrapped at 24. For 3,725,000 ms, 3725 s gives hour 1, minute 2 and second 5. The arithmetic
     * and logging run on the caller's thread, and only the view writes go through runOnMainThread.
     */
    fun updateCountdown() {
        val remaining = DiscountManager.remainingMillis
        val hour = remaining / 1000 / 60 / 60
        val minute = remaining / 1000 / 60 % 60
        val second = remaining / 1000 % 60
        AppLogger.log(VipCountdownLogOuter(hour, minute, second))
        runOnMainThread {
            binding.hourText.text = hour.toPaddedString()
            binding.minuteText.text = minute.toPaddedString()
            binding.secondText.text = second.toPaddedString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // observeForever is not tied to a lifecycle, so this registration lasts until dismiss
        // removes skuListener.
        BillingManager.getInstance().skuDetails.observeForever(skuListener)
        binding.closeButton.setOnClickListener(SwitchClickListener(this, 14))
        binding.buyButton.setOnClickListener(ActionClickListener(this, 12))
        binding.featureAdText.text = getHtmlString(R.string.text_member_feature_ad)
        binding.featureDownloadText.text = getHtmlString(R.string.text_member_feature_download)
        binding.wallpaperText.text = getHtmlString(R.string.unlimited_wallpaper_vip)
        binding.ringtoneText.text = getHtmlString(R.string.unlimited_ringtone_vip)
        binding.featureAccountText.text = getHtmlString(R.string.text_member_feature_account)
        binding.featureNoLoginText.text = getHtmlString(R.string.text_member_feature_no_login)

        // Uses whatever SKU list is already cached, and the price areas are hidden if the weekly
        // SKU is not there yet.
        updatePrices()

        // updateCountdown right after observing draws the current time at once rather than waiting
        // on the observer.
        DiscountManager.weeklyCountdown.observe(vipListener)
        updateCountdown()

        val privacy = activity.getString(R.string.privacy_policy)
        val privacySpan = SpannableStringBuilder(privacy)
        // The clickable span covers the whole string, and WeekPrivacySpan opens the policy page.
        privacySpan.setSpan(WeekPrivacySpan(this), 0, privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacySpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color999999)), 0, privacy.length, 0)
        binding.privacyText.text = privacySpan
        // Without LinkMovementMethod a TextView does not pass taps to a ClickableSpan, so the link
        // would not react.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()

        // Same setup as the privacy text, with WeekTermSpan opening the terms page.
        val termOfUse = activity.getString(R.string.terms_of_use)
        val termOfUseSpan = SpannableStringBuilder(termOfUse)
        termOfUseSpan.setSpan(WeekTermSpan(this), 0, termOfUse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termOfUseSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color999999)), 0, termOfUse.length, 0)
        binding.termsText.text = termOfUseSpan
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        binding.buyButton.text = activity.getString(R.string.get_now)

        // subscription_of_ins_pro takes the app name as its format argument.
        val vipDescription = activity.getString(R.string.subscription_of_ins_pro, activity.getString(R.string.app_name))
        binding.subscriptionText.text = vipDescription

        // Paired with vip_discount_week_hide, which dismiss sends.
        FirebaseAnalytics.getInstance(activity).logEvent("vip_discount_week_show", null)
        androidx.activity.k_2.k("vip_discount_week_show", null, AppLogger)
    }

    /**
     * Reads BillingManager's cached SKU list without querying. A null list, or one without
     * remove_ads_weekly, hides the price and discount areas and dims the buy button. Otherwise the
     * weekly price is shown, with a price 1.505 times higher as the old one.
     */
    fun updatePrices() {
        val skuList = BillingManager.getInstance().skuDetails.value
        AppLogger.log {
            "getWeeklySkuDetail: skuList: ${skuList.toString()}"
        }
        val weeklySku = skuList?.firstOrNull {
            it.sku == "remove_ads_weekly"
        }
        if (weeklySku == null) {
            setVipViewsVisible(false)
            return
        }

        setVipViewsVisible(true)

        binding.priceText.text = formatPrice(weeklySku.priceAmountMicros, weeklySku.priceCurrencyCode)
        // Original price shown next to the discounted one
        val oldPrice = (weeklySku.priceAmountMicros * 1.505f).toLong()
        // For 1,990,000 micros the old price is about 2,994,950 micros, which formatPrice cuts to
        // 2.99.
        binding.oldPriceText.text = formatPrice(oldPrice, weeklySku.priceCurrencyCode)
    }

    /**
     * Parses a string resource as HTML so tags in the feature texts render as styling. Below API
     * 24 the single-argument Html.fromHtml is used.
     */
    fun getHtmlString(@StringRes res: Int): Spanned {
        val string = context.getString(res)
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
            androidx.appcompat.app.s_2.d(string)
        } else {
            Html.fromHtml(string)
        }
        return spanned
    }

    /**
     * Kept as fields so dismiss removes the same instances that onCreate registered.
     */
    val skuListener = SwitchingObserver(this, 2)

    val vipListener = SwitchObserver(this, 4)

    /**
     * INVISIBLE rather than GONE keeps the layout size steady while prices are missing. The buy
     * button is only dimmed to 0.3 alpha, and its click listener stays set.
     */
    fun setVipViewsVisible(show: Boolean) {
        if (show) {
            binding.priceLayout.visibility = View.VISIBLE
            binding.discountLayout.visibility = View.VISIBLE

            binding.buyButton.alpha = 1f
        } else {
            binding.priceLayout.visibility = View.INVISIBLE
            binding.discountLayout.visibility = View.INVISIBLE

            binding.buyButton.alpha = 0.3f
        }
    }

    /**
     * Sizes the window to the screen width minus 32dp, with the height wrapping the content. At
     * density 3 on a 1080 px screen, 32*3+0.5 = 96.5 is truncated to 96, which gives 984 px.
     * Touches outside the window do not close it.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            val widthPixels = Resources.getSystem().displayMetrics.widthPixels
            val marginHorizontal = (32f * this@VipDiscountDialog.context.resources.displayMetrics.density + 0.5f).toInt()
            setLayout(widthPixels - marginHorizontal, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(false)
    }

    /**
     * Without these removals, BillingManager's SKU list would keep holding skuListener, and
     * through it this dialog, after the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        activity?.let {
            FirebaseAnalytics.getInstance(it).logEvent("vip_discount_week_hide", null)
            androidx.activity.k_2.k("vip_discount_week_hide", null, AppLogger)
        }
        BillingManager.getInstance().skuDetails.removeObserver(skuListener)
        DiscountManager.weeklyCountdown.removeObserver(vipListener)
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        if (isShowing) {
            return
        }
        super.show()
    }

    companion object {

        const val INITIAL_VALUE = 0

        @JvmStatic
        fun formatPrice(priceMicros: Long, currencyCode: String): String? {
            val unit = priceMicros / 10_000 / 100f
            val priceStr = "%.2f".format(unit)
            AppLogger.log(PriceStrLogMessage(priceMicros, unit, priceStr))
            return try {
                val symbol = Currency.getInstance(currencyCode).symbol
                "%s%s".format(Locale.getDefault(), symbol, priceStr)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
