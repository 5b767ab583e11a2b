// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.mraid.dataprovider;

import android.content.pm.ActivityInfo;

public final class MraidOrientationProperties {
    public final boolean allowOrientationChange;
    /** One of ActivityInfo.SCREEN_ORIENTATION_*; UNSPECIFIED means "none". */
    public final int forceOrientation;

    public MraidOrientationProperties(boolean allowOrientationChange, int forceOrientation) {
        this.allowOrientationChange = allowOrientationChange;
        this.forceOrientation = forceOrientation;
    }

    public static MraidOrientationProperties createDefault() {
        return new MraidOrientationProperties(true, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
