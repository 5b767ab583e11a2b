/*
 * Shows a festival-discount subscription dialog. It compares two yearly SKUs from the billing
 * repository and shows a reference price, an offer price and a gradient discount label, plus a
 * live countdown. onCreate registers a billing listener and a countdown observer, which call back
 * into refreshList and refreshCountdown; dismiss unregisters both. Countdown rendering is posted
 * to the main thread, and the dialog closes itself once DiscountManager reports that the festival
 * is no longer running. The privacy and terms links are clickable spans that reach back into this
 * dialog's activity.
 */
package app.vip

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.activity.k_2
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import billing.BillingManager
import app.billing.util.toPaddedString
import app.databinding.SubscriptionBaseBinding
import logging.AppLogger
import app.ui3.BatchTaskObserver
import app.ui3.ResultObserver
import app.util3.CustomDialog
import app.util3.runOnMainThread
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R
import java.util.Currency
import java.util.Locale

@SuppressLint("CheckResult")
class VipFestivalDialog(@JvmField val activity: FragmentActivity) :
    CustomDialog(activity) {

    companion object {
        /** The flags a new dialog starts with; none are set. */
        const val INITIAL_FLAGS = 0
    }

    /**
     * Inflated at construction from the dialog's layoutInflater, so the views exist before
     * onCreate and every binding method below shares them.
     */
    internal val binding: SubscriptionBaseBinding =
        SubscriptionBaseBinding.inflate(layoutInflater)

    /**
     * Kept as a field so that dismiss removes the same instance that onCreate added to the billing
     * repository.
     */
    private val billingListener = BatchTaskObserver(this, 1)

    /**
     * Kept as a field so that dismiss stops observing festivalCountdown with the instance that
     * onCreate registered.
     */
    private val vipStateListener = ResultObserver(this, 3)

    /** Called by [BatchTaskObserver] when billing reports new data. */
    fun refreshList() = bindYearSkuDetail()

    /** Called by [ResultObserver] on each countdown tick. */
    fun refreshCountdown() = updateCountdown()

    /**
     * Splits the remaining time into clock parts. For 5,025,000 ms: hour = 1, minute = 1,425,000 /
     * 60,000 = 23, second = 45,000 / 1,000 = 45. Hours never wrap, so two days left shows 48.
     */
    private fun updateCountdown() {
        // Split the remaining time into hours, minutes and seconds
        val remainingMillis = DiscountManager.festivalRemainingMillis
        val hour = remainingMillis / 3600000
        val minute = remainingMillis % 3600000 / 60000
        val second = remainingMillis % 60000 / 1000
        AppLogger.bus.log { "checkVipState: hour: $hour, minute: $minute, second: $second" }
        // The views are updated inside runOnMainThread. The running flag is read there too, so the
        // dismiss decision uses the state at the time the block runs, after the final values are
        // written.
        runOnMainThread {
            val running = DiscountManager.isFestivalRunning
            binding.run {
                mHour.text = hour.toPaddedString()
                mMinute.text = minute.toPaddedString()
                mSecond.text = second.toPaddedString()
                if (!running) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Fills the price area from the cached SKU list. It runs once in onCreate and again through
     * refreshList whenever billing reports data.
     */
    private fun bindYearSkuDetail() {
        val actualSkuList = BillingManager.instance().repository.skuDetails()
        AppLogger.bus.log { "getYearSkuDetail: skuList: $actualSkuList" }

        val oldYearSku =
            actualSkuList?.firstOrNull { it.sku == "remove_ads_yearly" }

        val newYearSku =
            actualSkuList?.firstOrNull { it.sku == "remove_ads_yearly_offer" }


        // Both the regular yearly SKU and the offer SKU are required. If the list is null or
        // either SKU is missing, the discount views are hidden, the button is dimmed, and nothing
        // else is bound.
        if (oldYearSku == null || newYearSku == null) {
            setViewsVisible(false)
            return
        }

        // Uses the introductory price when it is nonzero, otherwise the price.
        val oldYearSkuAmount = if (oldYearSku.introductoryPriceAmountMicros != 0L) oldYearSku.introductoryPriceAmountMicros else oldYearSku.priceAmountMicros
        val newYearSkuAmount =
            if (newYearSku.introductoryPriceAmountMicros != 0L) newYearSku.introductoryPriceAmountMicros else newYearSku.priceAmountMicros

        AppLogger.bus.apply {
            log { "getYearSkuDetail: oldYearSku.priceAmountMicro: $oldYearSkuAmount" }
            log { "getYearSkuDetail: newYearSku.newPriceAmountMicros: $newYearSkuAmount" }
        }

        // The discount label is fixed at 65% and is not derived from the two SKU prices.
        AppLogger.bus.log { "getYearSkuDetail: off: 65" }
        val discountStr = activity.getString(R.string.text_discount_rate, "65%")

        setViewsVisible(true)

        binding.run {
            //添加渐变色
            val rate = (28f * activity.resources.displayMetrics.density + 0.5f).toInt().toFloat()
            val middleX: Float = mDiscountRate.paint?.measureText(discountStr) ?: 0f
            val startAngleColor = Color.parseColor("#FFDF95")
            val endAngleColor = Color.parseColor("#FFBC4E")
            // Both x coordinates are half the label's text width, so the gradient runs straight
            // down from 0 to that height and is clamped beyond it.
            val linearGradient: Shader = LinearGradient(
                middleX / 2,
                0F,
                middleX / 2,
                rate * 1F,
                intArrayOf(startAngleColor, endAngleColor),
                floatArrayOf(0F, 1F), Shader.TileMode.CLAMP
            )
            mDiscountRate.text = discountStr
            mDiscountRate.paint.shader = linearGradient
            // Invalidated so the label redraws with the new shader.
            mDiscountRate.invalidate()

            // The reference price is twice the old yearly amount. For example, 19,990,000 micros
            // becomes 39,980,000 and is shown as 39.98 with the offer SKU's currency symbol.
            val priceStr =
                getPriceStr(oldYearSkuAmount * 2, newYearSku.priceCurrencyCode)

            mOldPrice.text = priceStr

            val newPriceStr =
                getPriceStr(newYearSkuAmount, newYearSku.priceCurrencyCode)


            mNewPrice.text = newPriceStr

            // If no price-per-period data comes back, mTextAfterLimit keeps its previous text.
            val pricePerPeriod = DiscountManager.buildPricePerPeriod(newYearSku)
            pricePerPeriod?.let {
                mTextAfterLimit.text = activity.getString(it.preValueInt, it.placeholderContent)
            }

            // The text always shows the offer SKU's regular yearly price, not the introductory
            // one. The visibility set here overrides the visible state from setViewsVisible(true)
            // above, so it must stay after that call.
            tvCancelTip.run {
                // Invisible rather than gone, so the layout does not shift when there is no introductory price.
                isInvisible = newYearSku.introductoryPriceAmountMicros == 0L
                text = buildString {
                    val value = getPriceStr(newYearSku.priceAmountMicros, newYearSku.priceCurrencyCode)
                    val amountPerYear = activity.getString(R.string.amount_per_year, value)
                    append(activity.getString(R.string.after_cancel_anytime, amountPerYear))
                }
            }
        }

    }

    /**
     * Turns micros into a two-decimal price with a currency symbol. Integer division by 10,000
     * drops anything below a hundredth, so 4,995,000 becomes 499 and then 4.99. Both the number
     * and the symbol follow the default locale, so the decimal separator can vary.
     */
    private fun getPriceStr(amountMicro: Long, currencyCode: String): String? {
        try {
            val decimal = amountMicro / 10000 / 100.0f
            @SuppressLint("DefaultLocale") val originPrice = String.format("%.2f", decimal)

            // An unknown currency code makes Currency.getInstance throw; the catch then returns
            // null, and the callers put that straight into their text views.
            return Currency.getInstance(currencyCode).symbol.let {
                String.format(
                    Locale.getDefault(),
                    "%s%s",
                    it,
                    originPrice
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

    /**
     * true shows the discount area with the button at full opacity. false makes the area invisible
     * while keeping its space in the layout, and dims the subscribe button to 0.3 without removing
     * its click listener.
     */
    private fun setViewsVisible(isInit: Boolean) {
        binding.run {
            if (isInit) {
                mDiscountRate.isVisible = true
                mDiscountGroup.isVisible = true
                tvCancelTip.isVisible = true
                btnSubscribeYear.alpha = 1f
            } else {
                mDiscountRate.isInvisible = true
                mDiscountGroup.isInvisible = true
                tvCancelTip.isInvisible = true
                btnSubscribeYear.alpha = 0.3f
            }
        }
    }

    /**
     * Reached from the close button and from updateCountdown when the festival ends. Each call
     * logs the hide events again and unregisters both listeners, so billing updates and countdown
     * ticks stop reaching this dialog through them.
     */
    override fun dismiss() {
        super.dismiss()
        val context = activity
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent("vip_discount_festival_hide", null)
            k_2.k("vip_discount_festival_hide", null, AppLogger.bus)
        }

        BillingManager.instance().repository.removeListener(billingListener)
        DiscountManager.festivalCountdown.removeObserver(vipStateListener)
    }

    /**
     * Order matters here. The billing listener is added before the first bindYearSkuDetail, and
     * updateCountdown runs right after observing, so the clock is filled without waiting for a
     * tick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        BillingManager.instance().repository.addListener(billingListener)
        binding.run {
            btnClose.setOnClickListener {
                dismiss()
            }

            // The click handler shown here only records an analytics event.
            btnSubscribeYear.setOnClickListener {
                FirebaseAnalytics.getInstance(activity)
                    .logEvent("vip_discount_festival_subscribe", null)
            }


            bindYearSkuDetail()

            DiscountManager.festivalCountdown
                .observe(vipStateListener)


            updateCountdown()

            val policyStr = activity.getString(R.string.privacy_policy)
            val policyBuilder = SpannableStringBuilder(policyStr)
            // The clickable span covers the whole string. The LinkMovementMethod set below is what
            // lets the TextView pass taps to it.
            policyBuilder.setSpan(
                PrivacyPolicySpan(this@VipFestivalDialog),
                0,
                policyStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A second span over the same range colors the link text translucent white.
            policyBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white_alpha_60)), 0,
                policyStr.length,
                0
            )
            mPrivacyPolicy.text = policyBuilder
            mPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()

            // The terms link is built the same way as the policy link, with TermsOfUseSpan as its
            // click handler.
            val termsStr = activity.getString(R.string.terms_of_use)
            val termsBuilder = SpannableStringBuilder(termsStr)
            termsBuilder.setSpan(
                TermsOfUseSpan(this@VipFestivalDialog),
                0,
                termsStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            termsBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white_alpha_60)), 0,
                termsStr.length,
                0
            )
            mTermsOfUse.text = termsBuilder
            mTermsOfUse.movementMethod = LinkMovementMethod.getInstance()

            btnSubscribeYear.text = activity.getString(R.string.get_now)
            mSubscribeTip.text =
                activity.getString(
                    R.string.subscription_of_ins_pro,
                    activity.getString(R.string.app_name)
                )
            FirebaseAnalytics.getInstance(activity)
                .logEvent("vip_discount_festival_show", null)
            k_2.k("vip_discount_festival_show", null, AppLogger.bus)
        }

    }

    /**
     * The dialog is as wide as the screen minus 32 dp: on a 1,080 px screen at density 3.0, that
     * is 1,080 − 96 = 984 px. Screen width comes from the system resources, while density comes
     * from the dialog's context.
     */
    override fun onStart() {
        super.onStart()
        window?.run {
            setLayout(
                Resources.getSystem().displayMetrics.widthPixels -
                    (32f * this@VipFestivalDialog.context.resources.displayMetrics.density + 0.5f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // A show call on a dialog that is already visible returns early, so repeated triggers do
        // not call show again.
        if (isShowing) {
            return
        }
        super.show()
    }
}
