/*
 * Builds the yearly offer dialog and keeps it current through two observers. onCreate registers
 * skuListener on the billing SKU list and countdownListener on the year countdown, then fills the
 * prices and countdown once from the current values. Later SKU changes rerun updatePrices, and
 * each countdown tick reruns updateCountdown, which hands the split time to YearTimerUpdater on
 * the main thread. dismiss logs the hide event and removes both observers, pairing the
 * registrations made in onCreate.
 */
package app.vip

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.databinding.PremiumBaseBinding
import app.util3.CustomDialog
import app.util3.runOnMainThread
import billing.BillingManager
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLogger
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Yearly offer dialog: shows the remove_ads_yearly_offer price against the plain yearly price,
 * with the year countdown, and closes itself once the year discount stops running. The buy button
 * starts the yearly purchase (settings b_2, which opens the member center on success).
 */
class YearVipDialog(val activity: FragmentActivity) : CustomDialog(activity) {

    /**
     * Inflated at construction from the dialog's own inflater, so every view exists before
     * onCreate attaches the root with setContentView.
     */
    val binding = PremiumBaseBinding.inflate(layoutInflater)

    // SKU details may arrive after the dialog is shown.
    private val skuListener = Observer<Any?> { updatePrices() }

    /**
     * A null tick counts as zero remaining, so the timer shows 0, 0 and 0.
     */
    private val countdownListener = Observer<Long?> { updateCountdown(it ?: 0L) }

    /**
     * Splits the remaining time, so 3_723_000 ms gives 1, 2 and 3; hours are not wrapped at 24.
     * The views are written on the main thread.
     */
    fun updateCountdown(remaining: Long) {
        // Integer division truncates: 59_999 ms gives hour 0, minute 0 and second 59.
        val hour = remaining / 1000 / 60 / 60
        val minute = remaining / 1000 / 60 % 60
        val second = remaining / 1000 % 60
        runOnMainThread { YearTimerUpdater(this, hour, minute, second).invoke() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // observeForever has no lifecycle owner, so the listener stays registered until dismiss
        // removes it.
        BillingManager.getInstance().skuDetails.observeForever(skuListener)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.buyButton.setOnClickListener(app.viewmodel.settings.b_2(this, 9))
        binding.featureAdText.text = getHtmlString(R.string.text_member_feature_ad)
        binding.featureDownloadText.text = getHtmlString(R.string.text_member_feature_download)
        binding.wallpaperText.text = getHtmlString(R.string.unlimited_wallpaper_vip)
        binding.ringtoneText.text = getHtmlString(R.string.unlimited_ringtone_vip)
        binding.featureAccountText.text = getHtmlString(R.string.text_member_feature_account)
        binding.featureNoLoginText.text = getHtmlString(R.string.text_member_feature_no_login)

        // Fills the prices from whatever list is already loaded; skuListener repeats this whenever
        // the list changes.
        updatePrices()

        DiscountManager.yearCountdown.addObserver(countdownListener)
        // Shows the remaining time at once instead of waiting for the next countdown tick.
        updateCountdown(DiscountManager.remainingMillis)

        val privacy = activity.getString(R.string.privacy_policy)
        val privacySpan = SpannableStringBuilder(privacy)
        // YearPrivacySpan spans the whole text, so a tap anywhere on it is handled; it needs the
        // LinkMovementMethod set below to receive taps at all.
        privacySpan.setSpan(YearPrivacySpan(this), 0, privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacySpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color999999)), 0, privacy.length, 0)
        binding.privacyText.text = privacySpan
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()

        val termOfUse = activity.getString(R.string.terms_of_use)
        val termOfUseSpan = SpannableStringBuilder(termOfUse)
        termOfUseSpan.setSpan(YearTermSpan(this), 0, termOfUse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termOfUseSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color999999)), 0, termOfUse.length, 0)
        binding.termsText.text = termOfUseSpan
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        binding.buyButton.text = activity.getString(R.string.get_now)
        binding.subscriptionText.text =
            activity.getString(R.string.subscription_of_ins_pro, activity.getString(R.string.app_name))

        FirebaseAnalytics.getInstance(activity).logEvent("vip_discount_year_show", null)
        androidx.activity.k_2.k("vip_discount_year_show", null, AppLogger)
    }

    /**
     * Both yearly SKUs must be known; otherwise the prices are hidden and the buy button dimmed.
     */
    fun updatePrices() {
        val skuList = BillingManager.getInstance().skuDetails.value
        // The crossed-out price comes from the plain yearly SKU, but both prices are formatted
        // with the offer SKU's currency code.
        val oldSku = skuList?.firstOrNull { it.sku == "remove_ads_yearly" }
        val offerSku = skuList?.firstOrNull { it.sku == "remove_ads_yearly_offer" }
        if (oldSku == null || offerSku == null) {
            setVipViewsVisible(false)
            return
        }
        setVipViewsVisible(true)
        // An introductory price, when there is one, is what the user pays first.
        val offerAmount = if (offerSku.introductoryPriceAmountMicros != 0L) offerSku.introductoryPriceAmountMicros else offerSku.priceAmountMicros
        binding.priceText.text = VipDiscountDialog.formatPrice(offerAmount, offerSku.priceCurrencyCode)
        binding.oldPriceText.text = VipDiscountDialog.formatPrice(oldSku.priceAmountMicros, offerSku.priceCurrencyCode)
    }

    fun getHtmlString(@StringRes res: Int): Spanned =
        HtmlCompat.fromHtml(context.getString(res), HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun setVipViewsVisible(show: Boolean) {
        // INVISIBLE keeps the price views' space, so the dialog does not change size when the SKUs
        // arrive later.
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.priceLayout.visibility = visibility
        binding.discountLayout.visibility = visibility
        // Only the alpha changes; the buy button's click listener stays set while the prices are
        // hidden.
        binding.buyButton.alpha = if (show) 1f else 0.3f
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            val widthPixels = Resources.getSystem().displayMetrics.widthPixels
            // Converts a 32 dp margin to pixels with rounding: at density 2.75, 88 + 0.5 truncates
            // to 88. The width is then the full screen width from the system metrics minus that
            // margin.
            val marginHorizontal = (32f * this@YearVipDialog.context.resources.displayMetrics.density + 0.5f).toInt()
            setLayout(widthPixels - marginHorizontal, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Only the close button or a back press, where cancelable, can end the dialog; a tap
        // outside it does nothing.
        setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        super.dismiss()
        // The hide event is logged after super.dismiss, on every path that dismisses the dialog.
        FirebaseAnalytics.getInstance(activity).logEvent("vip_discount_year_hide", null)
        androidx.activity.k_2.k("vip_discount_year_hide", null, AppLogger)
        BillingManager.getInstance().skuDetails.removeObserver(skuListener)
        DiscountManager.yearCountdown.removeObserver(countdownListener)
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // A second call while the dialog is already showing is ignored.
        if (isShowing) {
            return
        }
        super.show()
    }
}
