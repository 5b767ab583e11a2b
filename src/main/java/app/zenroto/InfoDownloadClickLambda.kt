package app.zenroto

import kotlin.jvm.internal.Lambda
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout

/**
 * The download guide's confirm action for the info layout: taps the layout's download button, as
 * PerformDownloadClickLambda does for the horizontal layout.
 */
class InfoDownloadClickLambda(private val layout: MultiInfoLayout): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Fires the download button's own click listener, just as a real tap would.
        layout.binding.downloadButton.performClick()
    }
}
