/*
 * Records a vip_close event in Firebase Analytics and the app log, then finishes the activity with
 * result code 0, RESULT_CANCELED.
 */
package app.vip2

import com.google.firebase.analytics.FirebaseAnalytics
import app.util4.LogEventMessage
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import logging.AppLogger

class VipGuidCloseAction(private val activity: VipGuidActivity) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.getInstance(activity).logEvent("vip_close", null)
        AppLogger.e(LogEventMessage("vip_close", null))
        activity.setResult(0)
        activity.finish()
    }
}
