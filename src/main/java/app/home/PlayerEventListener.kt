/*
 * Watches an ExoPlayer and starts playback once a ready state is reported while the player is not
 * playing. The player is fixed at construction and may be null, in which case no callback does
 * anything. All play logic sits in onPlaybackStateChanged, which acts on the held player rather
 * than on whichever player raised the event.
 */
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
        // Acts only on STATE_READY, and only while the player is not already playing.
        if (playbackState == Player.STATE_READY) {
            // Copied to a local so the null check smart-casts; the state read below is this held
            // player's, which need not be the one that raised the event.
            val exoplayer = player
            // isPlaying is also false for a ready player that is paused, so a paused player starts
            // again the next time a STATE_READY change arrives.
            if (exoplayer != null && !exoplayer.isPlaying && exoplayer != null) {
                // A player in STATE_IDLE is prepared first; playWhenReady is set whether or not
                // prepare ran.
                if (exoplayer.playbackState == Player.STATE_IDLE) {
                    exoplayer.prepare()
                }
                // On a player that is already ready this starts playback at once; on one just
                // prepared, playback starts when it reaches STATE_READY.
                exoplayer.playWhenReady = true
            }
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    /**
     * No override modifier: this is a plain member of the class, not a Player.Listener callback,
     * and runs only if called directly.
     */
    fun onSeekProcessed() {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onCues(cues: List<com.google.android.exoplayer2.text.Cue>) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    /**
     * The player parameter is whichever player raised the events, and inside this method it
     * shadows the constructor property.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }
}
