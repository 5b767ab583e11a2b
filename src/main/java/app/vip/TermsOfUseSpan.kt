/*
 * Handles a tap on the festival dialog's terms-of-use text. It follows the privacy-policy span
 * step for step: analytics events first, then a web view opened with the terms address.
 */
package app.vip

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.k_2
import logging.AppLogger
import app.privacy.PrivacyManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import com.google.firebase.analytics.FirebaseAnalytics

class TermsOfUseSpan(private val dialog: VipFestivalDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        dialog.activity?.let {
            FirebaseAnalytics.getInstance(it).logEvent("vip_discount_festival_term", null)
            k_2.k("vip_discount_festival_term", null, AppLogger.bus)
        }

        val context = dialog.activity
        val intent = Intent(context, WebViewActivity::class.java)
        // Terms are marked as viewed only when cached privacy info exists; without it, the
        // fallback value is sent as the URL extra and nothing is marked.
        val url = PrivacyManager.cacheInfo?.run {
            markTermsViewed()
            "https://privacy.example/ins4/default/ins4_term_of_use.html"
        } ?: ""
        intent.putExtra("URL", url)
        context.startActivity(intent)
    }
}
