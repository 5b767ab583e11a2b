/*
 * A frame view that inflates a controls layout, holds an endlessly repeating rotation animator for
 * its ad container, and shows the icon that matches a playback speed.
 */
package selnevia.instagram.video.downloader.photo.zenroto

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.databinding.VideoControlsBinding
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView
import app.player.SpeedBottomSheet

class MusicInfoLayout(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs, DEFAULT_FLAG){
    companion object {
        const val DEFAULT_FLAG = 0
    }
    @JvmField
    val binding = VideoControlsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Turns once every 20 seconds at constant speed, repeating forever; it is created here but
     * never started.
     */
    var rotateAnimation: ObjectAnimator = ObjectAnimator.ofFloat(binding.adContainer, View.ROTATION, 0f, 360f).apply {
        duration = 20000
        repeatCount = ObjectAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    var playControlView: StyledPlayerControlView? = null

    fun setSpeed(speed: Float) {
        // Matches by exact float equality. A speed not in SPEEDS falls back to the 1.0 icon, and
        // if several entries match, the first one wins.
        val item = SpeedBottomSheet.SPEEDS.filter {
            it.speed == speed
        }
        if (item.isEmpty()) {
            binding.prevIcon.setImageResource(R.drawable.ic_speed_1_0)
        } else {
            val speedItem = item.first()
            binding.prevIcon.setImageResource(speedItem.resId)
        }
    }
}
