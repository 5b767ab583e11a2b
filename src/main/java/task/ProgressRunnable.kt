package task

import android.view.View
import selnevia.instagram.video.downloader.photo.view.view.WebProgressBar

/**
 * Posted when a page load reaches 100 %: hides the bar, unless a newer load has already moved it
 * below full in the meantime.
 */
class ProgressRunnable(val progress: Int, val bar: WebProgressBar) : Runnable {
    override fun run() {
        if (progress >= 100 && bar.progressRate >= 1f) {
            bar.visibility = View.GONE
        }
    }
}
