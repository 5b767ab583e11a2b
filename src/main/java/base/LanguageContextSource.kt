package base

import android.content.Context
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.lang.ref.WeakReference

/**
 * Gives the language helper the main screen as its context while that screen is alive. The
 * screen is held weakly, so a destroyed one is not kept and null comes back instead.
 */
class LanguageContextSource(activity: MainActivity) : () -> Context? {
    private val activityRef = WeakReference(activity)

    override fun invoke(): Context? {
        val activity = activityRef.get() ?: return null
        return if (activity.isFinishing || activity.isDestroyed) null else activity
    }
}
