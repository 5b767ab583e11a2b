package selnevia.instagram.video.downloader.photo.playcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The preview's player view: ExoPlayer's StyledPlayerView that also tells viewListener when it is
 * tapped, and can set the speed of the player it shows.
 */
class StyledPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : com.google.android.exoplayer2.ui.StyledPlayerView(context, attrs) {

    var viewListener: View.OnClickListener? = null

    override fun performClick(): Boolean {
        val handled = super.performClick()
        viewListener?.onClick(this)
        return handled
    }

    /**
     * Sets the speed of the attached player; without a player nothing changes.
     */
    fun setPlaybackSpeed(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }
}
