package app.zenroto

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.zenroto.MusicInfoLayout

/**
 * The audio preview's next button: moves the preview to the next task, as a finished track does.
 */
class NextMusicClickListener(
    private val musicLayout: MusicInfoLayout,
    private val actionListener: PreviewCallbacks?
) : (View) -> Unit {
    override fun invoke(view: View) {
        FirebaseAnalytics.getInstance(musicLayout.context).logEvent("preview_click_next", null)
        actionListener?.onFinish()
    }
}
