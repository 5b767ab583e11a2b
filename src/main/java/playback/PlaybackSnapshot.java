package playback;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;

/**
 * The player's state at one moment, as its listeners are told of it: the playback state (one of
 * Player's STATE_ values), whether it plays when ready, the error that stopped playback if any,
 * whether the source is loading, and the selected tracks.
 */
public final class PlaybackSnapshot {
    public final int playbackState;
    public final boolean playWhenReady;
    @Nullable
    public final PlaybackException playbackError;
    public final boolean isLoading;
    public final TrackSelectorResult trackSelection;

    public PlaybackSnapshot(int playbackState, boolean playWhenReady, @Nullable PlaybackException playbackError,
                            boolean isLoading, TrackSelectorResult trackSelection) {
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackSelection = trackSelection;
    }
}
