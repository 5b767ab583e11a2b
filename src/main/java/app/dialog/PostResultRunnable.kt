package app.dialog

import android.view.View
import app.util3.ViewUtils

/**
 * Main-thread half of the file sheet's audio-track check: the "extract audio" entry is shown only
 * when the video has an audio track.
 */
class PostResultRunnable(private val hasAudio: Boolean, private val dialog: FileOperationDialog) : Runnable {
    override fun run() {
        val extractView = dialog.binding.tvExtract
        if (hasAudio) {
            extractView.visibility = View.VISIBLE
            ViewUtils.setThrottledClickListener(500, dialog, extractView)
        } else {
            extractView.visibility = View.GONE
        }
    }
}
