// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.h;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The groups of tracks a source offers. */
public final class ac_2 implements g_2 {
    public final List<Bundle> trackGroups;

    public ac_2(List<Bundle> trackGroups) {
        this.trackGroups = Collections.unmodifiableList(trackGroups);
    }

    public static ac_2 b(Bundle bundle) {
        ArrayList<Bundle> groups = bundle.getParcelableArrayList(Integer.toString(0, 36));
        return new ac_2(groups == null ? new ArrayList<>() : groups);
    }
}
