package app.zenroto

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.zenroto.MusicInfoLayout

/**
 * The audio preview's previous button: moves the preview to the previous task.
 */
class PreviousMusicClickListener(
    private val musicLayout: MusicInfoLayout,
    private val actionListener: PreviewCallbacks?
) : (View) -> Unit {
    override fun invoke(view: View) {
        FirebaseAnalytics.getInstance(musicLayout.context).logEvent("preview_click_previous", null)
        actionListener?.onPrevious()
    }
}
