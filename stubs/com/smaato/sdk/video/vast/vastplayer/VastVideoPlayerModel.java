// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.video.vast.model.VastBeaconEvent;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class VastVideoPlayerModel {
    public final AtomicReference<VastVideoPlayer.EventListener> c = new AtomicReference<>();
    public final Set<VastBeaconEvent> firedBeacons = EnumSet.noneOf(VastBeaconEvent.class);

    /** Fires the beacon once; there is no ad server to send it to here, so it is only recorded. */
    public void c(VastBeaconEvent event) {
        firedBeacons.add(event);
    }
}
