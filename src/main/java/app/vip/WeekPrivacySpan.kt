/*
 * Opens the privacy policy in WebViewActivity when the privacy link in VipDiscountDialog is
 * tapped. Each tap first logs vip_discount_week_privacy to Firebase Analytics, then starts the
 * page with the owning dialog's activity as context.
 */
package app.vip

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import logging.AppLogger
import app.privacy.PrivacyManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import com.google.firebase.analytics.FirebaseAnalytics

class WeekPrivacySpan(private val owner: VipDiscountDialog) : ClickableSpan() {

    override fun onClick(widget: View) {
        owner.activity?.let {
            FirebaseAnalytics.getInstance(it).logEvent("vip_discount_week_privacy", null)
            androidx.activity.k_2.k("vip_discount_week_privacy", null, AppLogger)
        }
        owner.activity.apply {
            startActivity(
                Intent(
                    this,
                    WebViewActivity::class.java
                ).apply {
                    // If PrivacyManager.cacheInfo is null, the extra falls back to an empty
                    // string.
                    putExtra("URL", PrivacyManager.cacheInfo?.getPrivacyPolicy() ?: "")
                }
            )
        }
    }
}
