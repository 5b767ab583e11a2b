/*
 * Handles a tap on the horizontal preview's exit control: it logs a "preview_exit_horizontal"
 * event carrying the layout's history tag, then returns the hosting preview activity to portrait.
 * The orientation is left unchanged when the layout has no preview activity.
 */
package app.zenroto

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout
import logging.AppLogger

class ExitClickListener(private val layout: MultiInfoHorizontalLayout) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = layout.context
        val bundle = Bundle().apply {
            putString("type", layout.historyTag)
        }
        logFBEvent(context, "preview_exit_horizontal", bundle)
        layout.previewActivity?.run {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun logFBEvent(context: Context?, event: String, bundle: Bundle) {
        // A null context skips both logging calls, so nothing is recorded.
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent(event, bundle)
            androidx.activity.k_2.k(event, bundle, AppLogger.logBus)
        }
    }
}
