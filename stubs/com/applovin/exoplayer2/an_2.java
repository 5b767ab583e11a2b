// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** The player. */
public interface an_2 {
    /** A player listener. */
    interface b_2 {
        void b();
    }

    /** The commands a player can run, as a set of command numbers. */
    final class a_2 implements g_2 {
        public final int[] commands;

        public a_2(int[] commands) {
            this.commands = commands;
        }

        public static an_2.a_2 b(Bundle bundle) {
            int[] commands = bundle.getIntArray(Integer.toString(0, 36));
            return new an_2.a_2(commands == null ? new int[0] : commands);
        }
    }

    /** A playback position: item index and position in milliseconds. */
    final class e_2 implements g_2 {
        public final int mediaItemIndex;
        public final long positionMs;

        public e_2(int mediaItemIndex, long positionMs) {
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }

        public static e_2 b(Bundle bundle) {
            return new e_2(bundle.getInt(Integer.toString(0, 36), -1),
                    bundle.getLong(Integer.toString(2, 36), -9223372036854775807L));
        }
    }
}
