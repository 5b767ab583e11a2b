// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;

/** Listener for playback analytics events; every event defaults to doing nothing. */
public interface b_2 {
    /** When an event happened. */
    final class a_2 {
        /**
         * This stub's event time keeps only the elapsed realtime, while ExoPlayer's analytics
         * event time also carries the timeline, window index, media period and playback positions.
         */
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void onIsLoadingChanged(a_2 eventTime, boolean isLoading) {
    }

    default void onBandwidthEstimate(a_2 eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
    }

    default void onVideoDecoderReleased(a_2 eventTime, String decoderName) {
    }

    default void onAudioDecoderReleased(a_2 eventTime, String decoderName) {
    }

    default void onSeekStarted(a_2 eventTime) {
    }

    default void onSeekProcessed(a_2 eventTime) {
    }

    default void onPlayerReleased(a_2 eventTime) {
    }

    default void onDrmSessionReleased(a_2 eventTime) {
    }

    default void onDrmKeysLoaded(a_2 eventTime) {
    }

    default void onDrmKeysRemoved(a_2 eventTime) {
    }

    default void onLoadStarted(a_2 eventTime, j_2 loadEventInfo, m_2 mediaLoadData) {
    }

    default void onLoadCompleted(a_2 eventTime, j_2 loadEventInfo, m_2 mediaLoadData) {
    }

    default void onLoadCanceled(a_2 eventTime, j_2 loadEventInfo, m_2 mediaLoadData) {
    }

    default void onDownstreamFormatChanged(a_2 eventTime, m_2 mediaLoadData) {
    }

    default void onMediaMetadataChanged(a_2 eventTime, ac_2 mediaMetadata) {
    }

    default void onMetadata(a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata) {
    }

    default void onAudioSinkError(a_2 eventTime, Exception error) {
    }

    default void onVideoCodecError(a_2 eventTime, Exception error) {
    }

    default void onVideoEnabled(a_2 eventTime, e_2 decoderCounters) {
    }

    default void onEvents(an_2 player, com.applovin.exoplayer2.l.m_2 events) {
    }
}
