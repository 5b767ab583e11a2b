/*
 * Picks which limited-time discount to offer (festival, year or weekly) from remote JSON configs,
 * day counters in preferences and the loaded billing SKUs, and runs its countdown.
 * refreshDiscountState tries festival first, then year, then weekly only if year didn't start.
 * Each start goes through startLimitTimer, which persists a first trigger time and puts one
 * LimitTimeTask on the shared countdownTimer. Each tick calls tickRemaining, which stores the
 * remaining time and clears all running flags once time runs out or the clock moved back.
 * createDiscountDialog follows the same priority, and getSkuEqualsBean converts a subscription
 * price to a per-period amount.
 */
package app.vip

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import billing.BillingManager
import app.common.RemoteConfigUtils
import app.common.SpUtils
import interstitial.AdManager
import logging.AppLogger
import app.util3.CustomDialog
import app.util4.LiveEvent
import com.android.billingclient.api.SkuDetails
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.model.SkuEqualsBean
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import java.util.Timer

object DiscountManager {
    //倒计时监听
    val festivalCountdown = LiveEvent<Long>()
    val yearCountdown = LiveEvent<Long>()
    val weeklyCountdown = LiveEvent<Long>()

    val discountVisible = LiveEvent<Boolean>()
    var initialized = false
    var festivalRunning = false
    var yearRunning = false
    var weeklyRunning = false
    /** Set when the user closes the home discount entry; it stays hidden for this run. */
    var discountClosed = false

    /**
     * One Timer serves whichever countdown started last; startLimitTimer cancels the previous one,
     * and resetCountdowns cancels it without clearing the reference.
     */
    var countdownTimer: Timer? = null
    var festivalConfig: FestivalDiscountConfig? = null
    var yearConfig: LimitTimeConfig? = null
    var weeklyConfig: LimitTimeConfig? = null

    /**
     * Last value computed by tickRemaining, 0 after expiry; festivalRemainingMillis exposes it no
     * matter which countdown set it.
     */
    var remainingMillis = 0L

    /**
     * Passed as the silent flag for the year and weekly countdowns: when true, a countdown with no
     * stored trigger time does not start.
     */
    var silentTrigger = false

    // Names the callers read for the same state.
    val isFestivalRunning get() = festivalRunning
    val isYearRunning get() = yearRunning
    val isWeeklyRunning get() = weeklyRunning
    val weekRunning get() = weeklyRunning
    val festivalRemainingMillis get() = remainingMillis

    /** Set on the first start ever, when the countdowns trigger silently. */
    val isFirstDayFirstOpen get() = silentTrigger

    fun isExistConfig(productId: String): Boolean = hasRecommendProduct(productId)

    fun buildPricePerPeriod(details: SkuDetails): SkuEqualsBean? = getSkuEqualsBean(details)

    /** Hands every change of a purchase or entitlement list to the given action. */
    class DiscountObserver(private val action: (List<*>?) -> Unit) : Observer<List<*>?> {
        override fun onChanged(value: List<*>?) {
            action(value)
        }
    }

    /**
     * Remaining time is the countdown length minus the time since the trigger, e.g. 1,800,000 ms
     * triggered 600,000 ms ago leaves 1,200,000. Below zero, or above the full length because the
     * clock is now before the trigger, all countdowns are reset and 0 is reported; the return
     * value says whether time is left.
     */
    fun tickRemaining(triggerTime: Long, countdownMillis: Long, callback: (Long) -> Unit): Boolean {
        var remaining = countdownMillis - (System.currentTimeMillis() - triggerTime)
        if (remaining < 0L || remaining > countdownMillis) {
            // 时间被修改或结束
            resetCountdowns()
            remaining = 0L
        }
        remainingMillis = remaining
        callback(remaining)
        return remaining != 0L
    }

    /**
     * Clears all three running flags, pushes 0 to each countdown event and stops the shared timer;
     * stored trigger times stay in preferences.
     */
    fun resetCountdowns() {
        weeklyRunning = false
        yearRunning = false
        festivalRunning = false
        festivalCountdown.value = 0L
        yearCountdown.value = 0L
        weeklyCountdown.value = 0L
        countdownTimer?.cancel()
    }

    /**
     * The trigger time is stored per countdown name and day record, e.g. key "year" with typeId 3
     * uses "limit_trigger_time_year_3", so the countdown resumes across launches on that day
     * record. With none stored (-1), a silent call reports 0 and returns false without a timer;
     * otherwise the current time becomes the trigger. The new task replaces any running one.
     */
    fun startLimitTimer(app: App, typeId: Int, countdownMillis: Long, key: String, silent: Boolean,
                        callback: (Long) -> Unit): Boolean {
        val timeRef = Ref.LongRef()
        timeRef.element = SpUtils.getLongOrDefault(app, "limit_trigger_time_${key}_$typeId",
            -1)
        if (timeRef.element == -1L) {
            if (silent) {
                callback(0L)
                return false
            } else {
                timeRef.element = System.currentTimeMillis()
                SpUtils.putLong2(app, "limit_trigger_time_${key}_$typeId", timeRef.element)
            }
        }
        AppLogger.log {
            "startTimer: triggerTime: ${timeRef.element}"
        }
        countdownTimer?.cancel()
        countdownTimer = Timer().apply {
            schedule(
                LimitTimeTask(timeRef, countdownMillis, callback),
                1000, 1000
            )
        }
        // Immediate tick, so the caller gets the running state and the callback a value without
        // waiting the first second.
        return tickRemaining(timeRef.element, countdownMillis, callback)
    }

    /**
     * Reads a day-based config such as
     * {"isShowDiscount":true,"countdownTime":30,"startDay":2,"continueDay":3}; absent fields
     * become false or 0, except validDay, which defaults to 30. A missing or empty value, or text
     * that isn't a JSON object, yields null.
     */
    fun parseLimitConfig(key: String): LimitTimeConfig? {
        val content = RemoteConfigUtils.getString(key, "")
        AppLogger.log {
            "getLimitTimeConfig: firebaseKey: $key, contentStr: $content"
        }
        return if (!content.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(content)
                val isShowDiscount = jsonObject.optBoolean("isShowDiscount")
                val countdownTime = jsonObject.optInt("countdownTime")
                val startDay = jsonObject.optInt("startDay")
                val continueDay = jsonObject.optInt("continueDay")
                val validDay = jsonObject.optInt("validDay", 30)
                LimitTimeConfig(countdownTime, startDay, continueDay, validDay, isShowDiscount)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    fun hasRecommendProduct(productId: String): Boolean {
        return VipBillingLoader.loadVipBilling().recommend.firstOrNull { it.productId == productId } != null
    }

    // 按周或按月折算订阅价格
    fun getSkuEqualsBean(details: SkuDetails): SkuEqualsBean? {
        // The introductory price is used when set, else the regular price. Because the tested
        // literal contains "weekly", each branch takes the per-week label and divisor: monthly /4,
        // half-yearly /24, yearly /48. E.g. yearly 47,990,000 micros is 0.9998 per week, cut down
        // to 0.99 and prefixed with the currency symbol, as in $0.99.
        var priceMicros = details.introductoryPriceAmountMicros
        if (priceMicros == 0L) {
            priceMicros = details.priceAmountMicros
        }
        val sku = details.sku
        if (sku.contains("monthly")) {
            if ("remove_ads_weekly".contains("weekly")) {
                val price = String.format(
                    "%.2f",
                    BigDecimal(priceMicros.toDouble() / 4 / 1000000).setScale(2, RoundingMode.DOWN).toFloat()
                )
                try {
                    // An unknown currency code throws here; the catch then falls through to the
                    // final null.
                    val symbol = Currency.getInstance(details.priceCurrencyCode).symbol
                    val text = String.format(Locale.getDefault(), "%s%s", symbol, price)
                    return SkuEqualsBean(R.string.equals_to_per_week2, text)
                } catch (e: Exception) {
                    // 无法识别货币时不返回折算价格
                }
            }
        } else if (sku.contains("half_yearly")) {
            // Tested before the plain yearly case, which matters because a half-yearly id also
            // contains "yearly".
            val divisor: Int
            if ("remove_ads_weekly".contains("weekly")) {
                divisor = 24
            } else {
                if (!"remove_ads_weekly".contains("monthly")) {
                    return null
                }
                divisor = 6
            }
            val price = String.format(
                "%.2f",
                BigDecimal(priceMicros.toDouble() / divisor / 1000000).setScale(2, RoundingMode.DOWN).toFloat()
            )
            try {
                val symbol = Currency.getInstance(details.priceCurrencyCode).symbol
                val text = String.format(Locale.getDefault(), "%s%s", symbol, price)
                return SkuEqualsBean(
                    if ("remove_ads_weekly".contains("weekly")) R.string.equals_to_per_week2
                    else R.string.equals_to_per_month, text
                )
            } catch (e: Exception) {
                // 无法识别货币时不返回折算价格
            }
        } else {
            if (!sku.contains("yearly")) {
                return null
            }
            val divisor: Int
            if ("remove_ads_weekly".contains("weekly")) {
                divisor = 48
            } else {
                if (!"remove_ads_weekly".contains("monthly")) {
                    return null
                }
                divisor = 12
            }
            val price = String.format(
                "%.2f",
                BigDecimal(priceMicros.toDouble() / divisor / 1000000).setScale(2, RoundingMode.DOWN).toFloat()
            )
            try {
                val symbol = Currency.getInstance(details.priceCurrencyCode).symbol
                val text = String.format(Locale.getDefault(), "%s%s", symbol, price)
                return SkuEqualsBean(
                    if ("remove_ads_weekly".contains("weekly")) R.string.equals_to_per_week2
                    else R.string.equals_to_per_month, text
                )
            } catch (e: Exception) {
                // 无法识别货币时不返回折算价格
            }
        }
        return null
    }

    /**
     * False while the billing SKU list hasn't arrived (null) as well as when the id isn't in it.
     */
    fun hasSkuDetails(sku: String): Boolean {
        val list = BillingManager.getInstance().skuDetails.value
        return list?.firstOrNull { it.sku == sku } != null
    }

    /**
     * Returns early once initialized is set or ads are removed. Configs are cached after a
     * successful parse, while a null result is parsed again on the next call; forceShow is only
     * logged.
     */
    fun refreshDiscountState(app: App, forceShow: Boolean) {
        if (initialized) return
        if (AdManager.isAdFree()) return
        if (yearConfig == null) {
            yearConfig = parseLimitConfig("year_discount_config")
        }
        if (weeklyConfig == null) {
            weeklyConfig = parseLimitConfig("weekly_discount_config")
        }
        if (festivalConfig == null) {
            val content = RemoteConfigUtils.getString("festival_discount_config", "")
            AppLogger.log(FestivalConfigLog(content))
            festivalConfig = if (!content.isNullOrEmpty()) {
                try {
                    val jsonObject = JSONObject(content)
                    val isShowDiscount = jsonObject.optBoolean("isShowDiscount")
                    val startTime = jsonObject.optLong("startTime")
                    val endTime = jsonObject.optLong("endTime")
                    val countdownTime = jsonObject.optInt("countdownTime")
                    FestivalDiscountConfig(countdownTime, startTime, endTime, isShowDiscount)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        }
        val festivalConfig = festivalConfig
        val yearConfig = yearConfig
        val weeklyConfig = weeklyConfig
        val dayRecord = SpUtils.getIntValue(app, "limit_day_record")
        val today = Calendar.getInstance().let {
            it[Calendar.SECOND] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MILLISECOND] = 0
            it.timeInMillis
        }
        val firstRecord = SpUtils.getLongOrDefault(app,
            "first_day_record", -1)
        // Day number counting the first recorded day as 1: a record at midnight two days before
        // today gives 3. With no record (-1) it is about the days since 1970, beyond a 30-day
        // validDay.
        val dayOfFirstRecord = (today - firstRecord) / 86400000L + 1L
        AppLogger.log(DayRecordLogMessage(dayRecord, dayOfFirstRecord, today, forceShow))
        AppLogger.log(FestivalLimitLogMessage(festivalConfig))
        AppLogger.log(YearLimitLogMessage(yearConfig))
        AppLogger.log(WeeklyLimitLogMessage(weeklyConfig))
        // Festival wins when enabled and now lies within startTime..endTime inclusive; the method
        // returns there even if the yearly SKUs are missing, so year and weekly are not tried in
        // that window. It is never silent, and countdownTime is in minutes: 30 becomes 1,800,000
        // ms.
        if (festivalConfig != null && festivalConfig.isShowDiscount) {
            val now = System.currentTimeMillis()
            if (now in festivalConfig.startTime..festivalConfig.endTime) {
                if (hasSkuDetails("remove_ads_yearly") &&
                    hasSkuDetails("remove_ads_yearly_offer")
                ) {
                    festivalRunning = startLimitTimer(
                        app, dayRecord, festivalConfig.countdownTime * 60000L,
                        "festival", false, TimeLimitUpdater()
                    )
                    AppLogger.log(FestivalLimitLogMessage2)
                    return
                } else {
                    AppLogger.log(YearlySkuLogger())
                    return
                }
            }
        }
        if (yearConfig != null && yearConfig.isShowDiscount) {
            // Active on day records startDay through startDay+continueDay−1, e.g. startDay 2 and
            // continueDay 3 cover 2, 3 and 4, and only while dayOfFirstRecord ≤ validDay.
            if (dayRecord <= yearConfig.startDay + yearConfig.continueDay - 1 &&
                yearConfig.startDay <= dayRecord && dayOfFirstRecord <= yearConfig.validDay
            ) {
                if (hasSkuDetails("remove_ads_yearly") &&
                    hasSkuDetails("remove_ads_yearly_offer")
                ) {
                    yearRunning = startLimitTimer(
                        app, dayRecord, yearConfig.countdownTime * 60000L,
                        "year", silentTrigger, ExtraTimeSetter()
                    )
                    AppLogger.log(YearLimitLogger())
                } else {
                    AppLogger.log(TriggerLimitLog)
                }
            }
        }
        // Weekly runs only when yearRunning is false, which also covers a year countdown that
        // expired or stayed silent.
        if (!yearRunning && weeklyConfig != null && weeklyConfig.isShowDiscount) {
            if (dayRecord <= weeklyConfig.startDay + weeklyConfig.continueDay - 1 &&
                weeklyConfig.startDay <= dayRecord && dayOfFirstRecord <= weeklyConfig.validDay
            ) {
                if (hasSkuDetails("remove_ads_weekly")) {
                    weeklyRunning = startLimitTimer(
                        app, dayRecord, weeklyConfig.countdownTime * 60000L,
                        "week", silentTrigger, TriggerLimitCallback
                    )
                    AppLogger.log(WeekLimitLogMessage)
                } else {
                    AppLogger.log(WeeklySkuLogMessage)
                }
            }
        }
    }

    /**
     * Same priority as refreshDiscountState: festival, then year, then weekly; null when none is
     * running.
     */
    fun createDiscountDialog(activity: FragmentActivity): CustomDialog? {
        return if (festivalRunning) {
            VipFestivalDialog(activity)
        } else if (yearRunning) {
            YearVipDialog(activity)
        } else if (weeklyRunning) {
            VipDiscountDialog(activity)
        } else {
            null
        }
    }

}
