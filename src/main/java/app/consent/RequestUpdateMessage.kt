/*
 * Deferred log message for a consent update request, embedding the activity's string form only
 * when invoked.
 */
package app.consent

import android.app.Activity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

internal class RequestUpdateMessage(activity: MainActivity) : Function0<Any> {
    @JvmField
    val activity: Activity = activity

    override fun invoke(): Any {
        return "requestUpdate: activity: $activity"
    }
}
