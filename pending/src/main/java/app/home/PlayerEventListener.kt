package app.home

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.f0_2
import com.google.android.exoplayer2.g0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.s_2
import com.google.android.exoplayer2.w_2
import com.google.android.exoplayer2.x_2

class PlayerEventListener(
    val player: j_2?
) : x_2.c_2 {

    /**
     * Only B reacts; every other callback is an empty override.
     */
    override fun B(playbackState: Int) {
        // Acts only on state value 3, and only while the player is not already playing.
        if (playbackState == 3) {
            val exoplayer = player
            if (exoplayer != null && !exoplayer.isPlaying && exoplayer != null) {
                // A player in state 1 is prepared first; playWhenReady is set whether or not
                // prepare ran.
                if (exoplayer.playbackState == 1) {
                    exoplayer.prepare()
                }
                exoplayer.playWhenReady = true
            }
        }
    }

    override fun F(p0: s_2?) {
    }

    override fun f(p0: Metadata?) {
    }

    override fun onSeekProcessed() {
    }

    override fun a(p0: jd.p_2?) {
    }

    override fun Y(p0: ExoPlaybackException?) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun d0(p0: Boolean) {
    }

    override fun Q(p0: g0_2?) {
    }

    override fun M(p0: Int, p1: Int) {
    }

    override fun y(p0: x_2.a_2?) {
    }

    override fun A(p0: fd.x_2?) {
    }

    override fun X(p0: r_2?, p1: Int) {
    }

    override fun h(p0: Boolean) {
    }

    override fun I(p0: Int, p1: Boolean) {
    }

    override fun z(p0: f0_2?, p1: Int) {
    }

    override fun r(p0: vc.c_2?) {
    }

    override fun u(p0: Int) {
    }

    override fun T(p0: Int, p1: Boolean) {
    }

    override fun onCues(p0: List<*>?) {
    }

    override fun C(p0: i_2?) {
    }

    override fun onVolumeChanged(p0: Float) {
    }

    override fun R(p0: Boolean) {
    }

    override fun onLoadingChanged(p0: Boolean) {
    }

    override fun onPlayerStateChanged(p0: Boolean, p1: Int) {
    }

    override fun N(p0: w_2?) {
    }

    override fun P(p0: ExoPlaybackException?) {
    }

    override fun V(p0: com.google.android.exoplayer2.audio.a_2?) {
    }

    override fun onRepeatModeChanged(p0: Int) {
    }

    override fun onShuffleModeEnabledChanged(p0: Boolean) {
    }

    override fun onPositionDiscontinuity(p0: Int) {
    }

    override fun D(p0: Int, p1: x_2.d_2?, p2: x_2.d_2?) {
    }

    override fun G(p0: x_2.b_2?) {
    }
}
