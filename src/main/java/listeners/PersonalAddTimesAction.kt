/*
 * Callback for a successful grant of extra uses on the personal screen. It logs
 * "personal_add_times_success" with the activity's analytics bundle, then refreshes the activity's
 * remaining count.
 */
package listeners

import app.util4.LogEventMessage
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import logging.AppLogger

class PersonalAddTimesAction(private val activity: PersonalActivity) : () -> Unit {
    override fun invoke() {
        val bundle = activity.analyticsBundle
        FirebaseAnalytics.getInstance(activity).logEvent("personal_add_times_success", bundle)
        AppLogger.e(LogEventMessage("personal_add_times_success", bundle))
        activity.refreshRemainCount()
    }
}
