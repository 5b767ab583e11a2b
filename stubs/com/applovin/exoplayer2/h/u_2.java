// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;

/** A progressive media source. */
public final class u_2 {
    /** Its factory. */
    public static final class a_2 {
        /** The media extractor backed by the factory's extractors. */
        public static s_2 b(l_2 extractorsFactory) {
            return new BundledExtractors(extractorsFactory.createExtractors());
        }
    }

    static final class BundledExtractors implements s_2 {
        final h_2[] extractors;

        BundledExtractors(h_2[] extractors) {
            this.extractors = extractors;
        }
    }
}
