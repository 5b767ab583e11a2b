package app.home

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize

class PlayerEventListener(
    val player: ExoPlayer?
) : Player.Listener {

    /**
     * Only onPlaybackStateChanged reacts; every other callback is an empty override.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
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

    override fun onMediaMetadataChanged(p0: MediaMetadata) {
    }

    override fun onMetadata(p0: Metadata) {
    }

    fun onSeekProcessed() {
    }

    override fun onVideoSizeChanged(p0: VideoSize) {
    }

    override fun onPlayerErrorChanged(p0: PlaybackException?) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onIsLoadingChanged(p0: Boolean) {
    }

    override fun onTracksChanged(p0: Tracks) {
    }

    override fun onSurfaceSizeChanged(p0: Int, p1: Int) {
    }

    override fun onAvailableCommandsChanged(p0: Player.Commands) {
    }

    override fun onTrackSelectionParametersChanged(p0: TrackSelectionParameters) {
    }

    override fun onMediaItemTransition(p0: MediaItem?, p1: Int) {
    }

    override fun onIsPlayingChanged(p0: Boolean) {
    }

    override fun onDeviceVolumeChanged(p0: Int, p1: Boolean) {
    }

    override fun onTimelineChanged(p0: Timeline, p1: Int) {
    }

    override fun onCues(p0: CueGroup) {
    }

    override fun onPlaybackSuppressionReasonChanged(p0: Int) {
    }

    override fun onPlayWhenReadyChanged(p1: Boolean, p0: Int) {
    }

    override fun onCues(p0: List<com.google.android.exoplayer2.text.Cue>) {
    }

    override fun onDeviceInfoChanged(p0: DeviceInfo) {
    }

    override fun onVolumeChanged(p0: Float) {
    }

    override fun onSkipSilenceEnabledChanged(p0: Boolean) {
    }

    override fun onLoadingChanged(p0: Boolean) {
    }

    override fun onPlayerStateChanged(p0: Boolean, p1: Int) {
    }

    override fun onPlaybackParametersChanged(p0: PlaybackParameters) {
    }

    override fun onPlayerError(p0: PlaybackException) {
    }

    override fun onAudioAttributesChanged(p0: AudioAttributes) {
    }

    override fun onRepeatModeChanged(p0: Int) {
    }

    override fun onShuffleModeEnabledChanged(p0: Boolean) {
    }

    override fun onPositionDiscontinuity(p0: Int) {
    }

    override fun onPositionDiscontinuity(p1: Player.PositionInfo, p2: Player.PositionInfo, p0: Int) {
    }

    override fun onEvents(player: Player, p0: Player.Events) {
    }
}
