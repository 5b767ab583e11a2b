// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.l;

/** A set of listeners that events are sent to. */
public final class p_2 {
    /** One event, sent to one listener. */
    public interface a_2 {
        void invoke(Object listener);
    }

    /** Sent to each listener after an iteration of events, with the flags of the events sent. */
    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
