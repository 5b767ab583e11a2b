/*
 * Listens to one view holder's player and mirrors its events into the adapter. State,
 * play-when-ready and is-playing changes update the adapter's playerController playing state and
 * the holder's autoplay flag. An ended or failed playback turns autoplay off and fires the
 * adapter's onPlayToggled callback. An error is also turned into a named code and reported as a
 * preview_play_error event when the adapter has an activity. Every other listener callback is left
 * empty.
 */
package app.zenroto

import android.os.Bundle
import logging.AppLogger as Logger
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView

/**
 * playerManager is the adapter that holds the shared state read here (playerController,
 * playingPosition, task, activity, onPlayToggled); holder is the item whose player raised the
 * event.
 */
class PlayerEventListener(val playerManager: ZenroToAdapter, val holder: ZenroToAdapter.VideoViewHolder) : Player.Listener {

    /**
     * This override and the other empty ones ignore their events.
     */
    override fun onTrackSelectionParametersChanged(trackParametersAdjuster: TrackSelectionParameters) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Reads the player again on each call and yields null when the holder has no player, which
        // matches neither == true nor == false below.
        val isPlaying = {
            holder.player?.let { (it as BasePlayer).isPlaying }
        }
        // A missing player counts as not playing.
        playerManager.playerController.updatePlayingState(isPlaying() == true)

        Logger.tag("[PlayerManager]")
        // Two log messages follow: the state with the playing flag, then the adapter's
        // playingPosition set against this holder's position.
        Logger.log {
            "onPlaybackStateChanged playbackState = $playbackState , isPlaying = ${isPlaying()}"
        }
        Logger.tag("[PlayerManager]")
        Logger.log {
            "onPlaybackStateChanged Position = ${playerManager.playingPosition} , " + "cachePosition = ${holder.position}"
        }
        // At STATE_ENDED the holder stops autoplaying, and onPlayToggled, if it is set, gets true
        // for any media_type other than "photo" and false for a photo.
        if (playbackState == Player.STATE_ENDED) {
            Logger.tag("[PlayerManager]")
            Logger.log { "onPlaybackStateChanged  4" }
            holder.disableAutoPlay()
            playerManager.onPlayToggled?.invoke(playerManager.task.mediaInfo.media_type != "photo")
        } else {
            // When the player is ready and playing, autoplay is turned back on for this holder.
            if (playbackState == Player.STATE_READY && (isPlaying() == true)) {
                holder.enableAutoPlay()
            } else if (playbackState == Player.STATE_READY && (isPlaying() == false)) {
                // Only the holder at the adapter's playingPosition refreshes its controls; other
                // paused holders are left alone.
                if (playerManager.playingPosition == holder.position) {
                    Logger.tag("[PlayerManager]")
                    Logger.log {
                        "onPlaybackStateChanged  3, " + isPlaying()
                    }
                    // Without a player nothing is refreshed.
                    holder.player?.let {
                        val controlView = holder.controlView
                        // controlView is read from the holder before
                        // StyledPlayerControlView.checkPlayer runs on the player, and it is
                        // refreshed afterwards.
                        StyledPlayerControlView.checkPlayer(it)
                        controlView.updatePlayerControlView()
                    }
                }
            }
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun onMediaMetadataChanged(trackGroups: MediaMetadata) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onDeviceVolumeChanged(repeatMode: Int, shuffleModeEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(
        first: Int, second: Int
    ) {
    }

    override fun onDeviceInfoChanged(info: DeviceInfo) {
    }

    override fun onPlayerError(error: PlaybackException) {
        // Read once here; the adapter's activity may be null.
        val activity = playerManager.activity
        // Maps the PlaybackException code to its constant name, so 2001 gives
        // ERROR_CODE_IO_NETWORK_CONNECTION_FAILED. An unlisted code of 1000000 or more becomes
        // "custom error code", and any other unlisted code, such as 7000, becomes "invalid error
        // code".
        val type = when (val code = error.errorCode) {
            5001 -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
            5002 -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
            1000 -> "ERROR_CODE_UNSPECIFIED"
            1001 -> "ERROR_CODE_REMOTE_ERROR"
            1002 -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
            1003 -> "ERROR_CODE_TIMEOUT"
            1004 -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
            2000 -> "ERROR_CODE_IO_UNSPECIFIED"
            2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
            2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
            2003 -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
            2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
            2005 -> "ERROR_CODE_IO_FILE_NOT_FOUND"
            2006 -> "ERROR_CODE_IO_NO_PERMISSION"
            2007 -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
            2008 -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
            3001 -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
            3002 -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
            3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
            3004 -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
            4001 -> "ERROR_CODE_DECODER_INIT_FAILED"
            4002 -> "ERROR_CODE_DECODER_QUERY_FAILED"
            4003 -> "ERROR_CODE_DECODING_FAILED"
            4004 -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
            4005 -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
            6000 -> "ERROR_CODE_DRM_UNSPECIFIED"
            6001 -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
            6002 -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
            6003 -> "ERROR_CODE_DRM_CONTENT_ERROR"
            6004 -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
            6005 -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
            6006 -> "ERROR_CODE_DRM_SYSTEM_ERROR"
            6007 -> "ERROR_CODE_DRM_DEVICE_REVOKED"
            6008 -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
            else -> if (code >= 1000000) "custom error code" else "invalid error code"
        }
        // The event parameter joins the code and the name, for example
        // "2001::ERROR_CODE_IO_NETWORK_CONNECTION_FAILED".
        val bundle = Bundle().also {
            it.putString("type", "${error.errorCode}::$type")
        }
        // Both reports need the activity; without one, the error is only handled locally. The
        // Firebase event and k_2.k receive the same event name and bundle.
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity).logEvent(
                "preview_play_error", bundle
            )
            androidx.activity.k_2.k(
                "preview_play_error", bundle, Logger
            )
        }
        // Runs whether or not the error was reported, with the same autoplay and onPlayToggled
        // handling as STATE_ENDED.
        holder.disableAutoPlay()
        playerManager.onPlayToggled?.invoke(playerManager.task.mediaInfo.media_type != "photo")
        Logger.log { "${holder.hashCode()} MultiFragmentItemAdapterTT:: onPlayerError: error: $error" }
    }

    override fun onTracksChanged(mediaMetadata: Tracks) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        Logger.log(PlayWhenReadyLog(holder, playWhenReady))
        Logger.tag("[PlayerManager]")
        Logger.log(PlayWhenReadyChangedLog(holder, playWhenReady))
        // The controller gets the player's actual isPlaying, which can be false while buffering
        // even when playWhenReady is true. The autoplay flag follows playWhenReady itself.
        playerManager.playerController.updatePlayingState(holder.player?.let { (it as BasePlayer).isPlaying } == true)
        if (playWhenReady) {
            holder.enableAutoPlay()
        } else {
            holder.disableAutoPlay()
        }
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    /**
     * Despite its name, the parameter carries the is-playing value, and it is passed straight to
     * the controller.
     */
    override fun onIsPlayingChanged(isLoading: Boolean) {
        playerManager.playerController.updatePlayingState(isLoading)
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onSkipSilenceEnabledChanged(
        shuffleModeEnabled: Boolean
    ) {
    }

    override fun onCues(cues: MutableList<Cue>) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    fun onSeekProcessed() {
    }

    override fun onShuffleModeEnabledChanged(enabled: Boolean) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onPlaybackSuppressionReasonChanged(value: Int) {
    }

    override fun onAvailableCommandsChanged(commands: Player.Commands) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }
}
