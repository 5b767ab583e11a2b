package playback

import android.view.View
import app.zenroto.ZenroToAdapter
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Tap on a preview page's video: playback of the pages switches between playing and paused,
 * from what the tapped view's player is doing now.
 */
class PlayerViewListener(private val adapter: ZenroToAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        val playing = (v as? StyledPlayerView)?.player?.isPlaying ?: false
        adapter.setPlayState(!playing)
    }
}
