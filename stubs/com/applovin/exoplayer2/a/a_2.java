// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;

import java.util.concurrent.CopyOnWriteArrayList;

/** Collects playback events and hands each to the analytics listeners. */
public class a_2 {
    public final CopyOnWriteArrayList<b_2> listeners = new CopyOnWriteArrayList<>();

    public static void A(b_2.a_2 eventTime, boolean isLoading, b_2 listener) {
        listener.onIsLoadingChanged(eventTime, isLoading);
    }

    public static void D(b_2.a_2 eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate, b_2 listener) {
        listener.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
    }

    public static void E(b_2.a_2 eventTime, String decoderName, b_2 listener) {
        listener.onVideoDecoderReleased(eventTime, decoderName);
    }

    public static void c(b_2.a_2 eventTime, String decoderName, b_2 listener) {
        listener.onAudioDecoderReleased(eventTime, decoderName);
    }

    public static void I(b_2.a_2 eventTime, b_2 listener) {
        listener.onSeekStarted(eventTime);
    }

    public static void J(b_2.a_2 eventTime, j_2 loadEventInfo, m_2 mediaLoadData, b_2 listener) {
        listener.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
    }

    public static void L(b_2.a_2 eventTime, j_2 loadEventInfo, m_2 mediaLoadData, b_2 listener) {
        listener.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }

    public static void r(b_2.a_2 eventTime, j_2 loadEventInfo, m_2 mediaLoadData, b_2 listener) {
        listener.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }

    public static void M(a_2 collector, an_2 player, b_2 listener, com.applovin.exoplayer2.l.m_2 events) {
        listener.onEvents(player, events);
    }

    public static void P(b_2.a_2 eventTime, b_2 listener) {
        listener.onDrmKeysLoaded(eventTime);
    }

    public static void V(b_2.a_2 eventTime, ac_2 mediaMetadata, b_2 listener) {
        listener.onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    /** Release: no listener is told anything after this. */
    public static void b0(a_2 collector) {
        collector.listeners.clear();
    }

    public static void d0(b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata, b_2 listener) {
        listener.onMetadata(eventTime, metadata);
    }

    public static void h(b_2.a_2 eventTime, b_2 listener) {
        listener.onPlayerReleased(eventTime);
    }

    public static void h0(b_2.a_2 eventTime, m_2 mediaLoadData, b_2 listener) {
        listener.onDownstreamFormatChanged(eventTime, mediaLoadData);
    }

    public static void m(b_2.a_2 eventTime, b_2 listener) {
        listener.onDrmSessionReleased(eventTime);
    }

    public static void o(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.onAudioSinkError(eventTime, error);
    }

    public static void p(b_2.a_2 eventTime, b_2 listener) {
        listener.onSeekProcessed(eventTime);
    }

    public static void q(b_2.a_2 eventTime, b_2 listener) {
        listener.onDrmKeysRemoved(eventTime);
    }

    public static void s(b_2.a_2 eventTime, e_2 decoderCounters, b_2 listener) {
        listener.onVideoEnabled(eventTime, decoderCounters);
    }

    public static void x(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.onVideoCodecError(eventTime, error);
    }
}
