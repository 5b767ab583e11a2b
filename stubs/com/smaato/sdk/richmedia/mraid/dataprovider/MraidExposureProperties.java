// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.mraid.dataprovider;

import android.graphics.Rect;

public final class MraidExposureProperties {
    public final float exposedPercentage;
    public final Rect visibleRectangle;

    public MraidExposureProperties(float exposedPercentage, Rect visibleRectangle) {
        this.exposedPercentage = exposedPercentage;
        this.visibleRectangle = visibleRectangle;
    }
}
