/*
 * Decides when the membership guide and the playback interstitial may appear, and supplies the
 * membership screen's colors, expiry date and title. Both show checks return false for ad-free
 * users and keep their state in app preferences: the guide stores its last show time, the
 * interstitial a call count. The expiry and title both come from the first valid entitlement in
 * the billing manager's entitlement repository.
 */
package app.vip2

import android.os.SystemClock
import android.text.format.DateUtils
import androidx.annotation.StringRes
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.core.os.LocaleListCompat
import app.common.RemoteConfigUtils
import app.common.getIntValue
import app.common.getLongValue
import app.common.putInt2
import app.common.putLong2
import interstitial.AdManager
import billing.BillingManager
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.compose.MemberColorScheme
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.model.MemberExpiresBean
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

object VipGuidHelper {
    /**
     * Set only when shouldShowGuide returns true and never cleared here, so the guide shows at
     * most once while this object lives in the process.
     */
    var guidShown = false

    /**
     * Built once on first use; the infinite end x lets Compose stretch the title gradient across
     * the full drawn width, left to right.
     */
    val colorScheme : MemberColorScheme by lazy {
        MemberColorScheme(
            titleBrush = Brush.linearGradient(
                colors = listOf(Color(0xFF04CAA6), Color(0xFF32C4F2)),
                start = Offset(0f, 0f),
                end = Offset(Float.POSITIVE_INFINITY, 0f),
            ),
            secContentTextColor = Color(0xFF23B4B0),
            thirdContentTextColor = Color(0xFFC8E8E7),
            featureItemRightArrowIconRes = R.drawable.ic_member_right_arrow_ins2,
            unlimitedDownloadArrowTint = Color(0xFF23B4B0),
            tickIconBorderColor = Color(0xFF23B4B0),
            tickIconRes = R.drawable.ic_sku_selected_ins2,
            tickIconTint = Color(0xFF23B4B0),
        )
    }

    fun shouldShowGuide(showVipGuid: Boolean): Boolean {
        if (showVipGuid.not()) {
            return false
        }
        if (guidShown) {
            return false
        }
        if (AdManager.isAdFree()) {
            return false
        }

        val firstStartupTime = App.instance?.getLongValue("user_first_startup_time", 0L) ?: 0L
        val now = SystemClock.elapsedRealtime()
        // Despite its name this is milliseconds since the stored first startup time; a missing
        // stored value of 0 makes it the whole elapsed realtime.
        val dayCount = now - firstStartupTime

        val json = RemoteConfigUtils.vipIntervalConfig
        var period = 7
        var interval = 1
        // Defaults are a 7-day window and a 1-day gap. A missing or non-numeric value keeps its
        // default, and invalid JSON throws, so period falls back to 7.
        try {
            val jsonObject = org.json.JSONObject(json)
            period = jsonObject.optInt("time", 7)
            interval = jsonObject.optInt("interval", 1)
        } catch (ignore: Exception) {
            period = 7
        }
        // With the default interval of 1 this is 86,400,000 ms.
        val intervalDayCount = interval * DateUtils.DAY_IN_MILLIS

        // The guide can only show inside the window: a period of 7 allows dayCount up to
        // 604,800,000 ms, and later calls fall through to false.
        if (dayCount <= period * DateUtils.DAY_IN_MILLIS) {
            val lastShowVipGuidTime = App.instance?.getLongValue("last_show_vip_guid_time", 0L)?: 0L
            // No stored show time means the guide has not been shown yet, so it shows at once
            // without the interval check.
            if (lastShowVipGuidTime == 0L) {
                guidShown = true
                val app = App.instance
                if (app != null) {
                    app.putLong2("last_show_vip_guid_time", now)
                }
                return true
            }
            else {
                val lastShowGuidDayCount = now - lastShowVipGuidTime
                // Example: a last show 30 hours ago gives 108,000,000 ms, at least the 86,400,000
                // of a 1-day interval, so the guide shows again and the stored time is reset to
                // now.
                if (lastShowGuidDayCount >= intervalDayCount) {
                    guidShown = true
                    val app = App.instance
                    if (app != null) {
                        app.putLong2("last_show_vip_guid_time", now)
                    }
                    return true
                }
            }
        }
        return false
    }

    fun shouldShowPlaybackInterstitial(showInterstitial: Boolean): Boolean {
        if (!showInterstitial) return false
        if (AdManager.isAdFree()) return false
        val count = App.instance?.getIntValue("playback_interstitial_count") ?: 0
        // A stored count of 0 is bumped to 1 and returns false, a count of 1 is bumped to 2 and
        // returns true, and any higher count returns false without writing, so only the second
        // eligible call gets the interstitial; with no App instance the count reads as 0 and
        // nothing is written.
        return when {
            count == 1 -> {
                App.instance?.let {
                    it.putInt2(it.getIntValue("playback_interstitial_count") + 1, "playback_interstitial_count")
                }
                true
            }
            count < 1 -> {
                App.instance?.let {
                    it.putInt2(it.getIntValue("playback_interstitial_count") + 1, "playback_interstitial_count")

                }
                false
            }
            else -> false
        }
    }

    fun getMemberExpiresInfo(): MemberExpiresBean? {
        // A missing entitlement or expiry gives -1, and any value not above 0 makes the result
        // null.
        val expiresDateMS = BillingManager.getEntitlementRepository().entitlements.firstOrNull { it.isValid() }?.expires_date_ms ?: -1L
        return if (expiresDateMS > 0) {
            // Formats a medium-length date in the first locale of the default locale list, falling
            // back to the default locale when that is null.
            val locale = LocaleListCompat.getDefault().get(0) ?: Locale.getDefault()
            val time = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(Date(expiresDateMS))
            MemberExpiresBean(R.string.text_expires_time, time)
        } else {
            null
        }
    }

    @StringRes
    fun getMembershipTitleRes(): Int {
        val planKey = BillingManager.getEntitlementRepository().entitlements.firstOrNull { it.isValid() }?.product_identifier
        // Order matters: half_yearly also contains yearly, so it is tested first; with no valid
        // entitlement the generic membership title is returned.
        return when {
            planKey?.contains("weekly") == true -> R.string.text_member_weekly
            planKey?.contains("monthly") == true -> R.string.text_member_monthly
            planKey?.contains("half_yearly") == true -> R.string.text_member_semi_annual
            planKey?.contains("yearly") == true -> R.string.text_member_annual
            planKey?.contains("forever") == true -> R.string.text_member_lifetime
            else -> R.string.text_membership
        }
    }
}
